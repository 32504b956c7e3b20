/*
 * Gives typed access to the views of the application overview item layout: the root row plus a
 * company text, a status badge, a title text, a card and an alert. Both inflate overloads inflate
 * the layout detached, optionally add it to the parent, then pass the root to bind. bind looks up
 * each of the five children by id in turn and builds the instance only if every lookup succeeds.
 * Otherwise it throws NullPointerException naming the first id it could not find. The root is cast
 * to LinearLayout and stored twice, as rootView and as applicationOverviewItem.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.JixAlert;
import dk.obmenex.jobindex.ui.components.JixBadge;
import dk.obmenex.jobindex.ui.components.JixCard;

public final class ApplicationOverviewItemBinding implements ViewBinding {
  /**
   * Same object as applicationOverviewItem, since bind passes the root for both; getRoot returns
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout applicationOverviewItem;

  @NonNull
  public final TextView applicationOverviewItemCompany;

  @NonNull
  public final JixBadge applicationOverviewItemStatus;

  @NonNull
  public final TextView applicationOverviewItemTitle;

  @NonNull
  public final JixCard applicationThreadItemCard;

  @NonNull
  public final JixAlert jixAlert;

  /**
   * Private so that instances come only from bind, after every child has been found.
   */
  private ApplicationOverviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout applicationOverviewItem,
      @NonNull TextView applicationOverviewItemCompany,
      @NonNull JixBadge applicationOverviewItemStatus,
      @NonNull TextView applicationOverviewItemTitle, @NonNull JixCard applicationThreadItemCard,
      @NonNull JixAlert jixAlert) {
    this.rootView = rootView;
    this.applicationOverviewItem = applicationOverviewItem;
    this.applicationOverviewItemCompany = applicationOverviewItemCompany;
    this.applicationOverviewItemStatus = applicationOverviewItemStatus;
    this.applicationOverviewItemTitle = applicationOverviewItemTitle;
    this.applicationThreadItemCard = applicationThreadItemCard;
    this.jixAlert = jixAlert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplicationOverviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller is responsible for placing the returned root in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplicationOverviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.application_overview_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplicationOverviewItemBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break it names the child that was missing.
    int id;
    missingId: {
      // Throws ClassCastException if the root is not a LinearLayout.
      LinearLayout applicationOverviewItem = (LinearLayout) rootView;

      id = R.id.application_overview_item_company;
      TextView applicationOverviewItemCompany = ViewBindings.findChildViewById(rootView, id);
      if (applicationOverviewItemCompany == null) {
        break missingId;
      }

      id = R.id.application_overview_item_status;
      JixBadge applicationOverviewItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (applicationOverviewItemStatus == null) {
        break missingId;
      }

      id = R.id.application_overview_item_title;
      TextView applicationOverviewItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (applicationOverviewItemTitle == null) {
        break missingId;
      }

      id = R.id.applicationThreadItemCard;
      JixCard applicationThreadItemCard = ViewBindings.findChildViewById(rootView, id);
      if (applicationThreadItemCard == null) {
        break missingId;
      }

      id = R.id.jix_alert;
      JixAlert jixAlert = ViewBindings.findChildViewById(rootView, id);
      if (jixAlert == null) {
        break missingId;
      }

      return new ApplicationOverviewItemBinding((LinearLayout) rootView, applicationOverviewItem,
          applicationOverviewItemCompany, applicationOverviewItemStatus,
          applicationOverviewItemTitle, applicationThreadItemCard, jixAlert);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
