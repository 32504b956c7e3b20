/*
 * Gives typed access to the jix_badge layout, a linear layout with a dropdown image and a label
 * text, with no data-binding variables. inflate always inflates detached and adds the root itself.
 * bind then looks up each required child by id and fails on the first one that is absent. The root
 * view is also exposed as jixBadgeContainer, so both refer to the same object.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;

public final class JixBadgeBinding implements ViewBinding {
  /**
   * This is the same object as jixBadgeContainer; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout jixBadgeContainer;

  @NonNull
  public final ImageView jixBadgeDropdown;

  @NonNull
  public final TextView jixBadgeLabel;

  private JixBadgeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout jixBadgeContainer,
      @NonNull ImageView jixBadgeDropdown, @NonNull TextView jixBadgeLabel) {
    this.rootView = rootView;
    this.jixBadgeContainer = jixBadgeContainer;
    this.jixBadgeDropdown = jixBadgeDropdown;
    this.jixBadgeLabel = jixBadgeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JixBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JixBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, and the explicit
    // addView keeps the returned root as the inflated view rather than the parent. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.jix_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JixBadgeBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      // The root must be a LinearLayout; any other root type fails this cast with
      // ClassCastException.
      LinearLayout jixBadgeContainer = (LinearLayout) rootView;

      id = R.id.jix_badge_dropdown;
      // Children are checked in this order, so if both are absent the exception names
      // jix_badge_dropdown.
      ImageView jixBadgeDropdown = ViewBindings.findChildViewById(rootView, id);
      if (jixBadgeDropdown == null) {
        break missingId;
      }

      id = R.id.jix_badge_label;
      TextView jixBadgeLabel = ViewBindings.findChildViewById(rootView, id);
      if (jixBadgeLabel == null) {
        break missingId;
      }

      return new JixBadgeBinding((LinearLayout) rootView, jixBadgeContainer, jixBadgeDropdown,
          jixBadgeLabel);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
