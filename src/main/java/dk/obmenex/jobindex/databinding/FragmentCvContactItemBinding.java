/*
 * Binds the views of the fragment_cv_contact_item layout, whose root is a JixCard, to typed
 * fields. The inflate methods build the view tree and pass it to bind. bind looks up each required
 * child by id and throws with the resource name of the first child it cannot find. The root card
 * is returned by getRoot and is also exposed as cvContactItem.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.JixButton;
import dk.obmenex.jobindex.ui.components.JixCard;

public final class FragmentCvContactItemBinding implements ViewBinding {
  @NonNull
  private final JixCard rootView;

  @NonNull
  public final TextView contactCompany;

  @NonNull
  public final TextView contactSubject;

  @NonNull
  public final TextView contactUpdated;

  @NonNull
  public final JixCard cvContactItem;

  @NonNull
  public final TextView newMessagesText;

  @NonNull
  public final JixButton primaryBtn;

  @NonNull
  public final JixButton secondaryBtn;

  /**
   * The constructor is private, so only bind creates instances, and only after every lookup has
   * succeeded; all fields are therefore non-null.
   */
  private FragmentCvContactItemBinding(@NonNull JixCard rootView,
      @NonNull TextView contactCompany, @NonNull TextView contactSubject,
      @NonNull TextView contactUpdated, @NonNull JixCard cvContactItem,
      @NonNull TextView newMessagesText, @NonNull JixButton primaryBtn,
      @NonNull JixButton secondaryBtn) {
    this.rootView = rootView;
    this.contactCompany = contactCompany;
    this.contactSubject = contactSubject;
    this.contactUpdated = contactUpdated;
    this.cvContactItem = cvContactItem;
    this.newMessagesText = newMessagesText;
    this.primaryBtn = primaryBtn;
    this.secondaryBtn = secondaryBtn;
  }

  @Override
  @NonNull
  public JixCard getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCvContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no LayoutParams from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCvContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attachToRoot false; parent only supplies LayoutParams, and
    // the addView below does the attaching. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_cv_contact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCvContactItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before it searches, so a break leaves id naming the missing view
    // for the exception after the block. The lookups run in order, so only the first missing view
    // is reported.
    missingId: {
      id = R.id.contact_company;
      TextView contactCompany = ViewBindings.findChildViewById(rootView, id);
      if (contactCompany == null) {
        break missingId;
      }

      id = R.id.contact_subject;
      TextView contactSubject = ViewBindings.findChildViewById(rootView, id);
      if (contactSubject == null) {
        break missingId;
      }

      id = R.id.contact_updated;
      TextView contactUpdated = ViewBindings.findChildViewById(rootView, id);
      if (contactUpdated == null) {
        break missingId;
      }

      // The root itself is the card, so no id lookup is made for it; the cast throws
      // ClassCastException if the given view is not a JixCard.
      JixCard cvContactItem = (JixCard) rootView;

      id = R.id.new_messages_text;
      TextView newMessagesText = ViewBindings.findChildViewById(rootView, id);
      if (newMessagesText == null) {
        break missingId;
      }

      id = R.id.primary_btn;
      JixButton primaryBtn = ViewBindings.findChildViewById(rootView, id);
      if (primaryBtn == null) {
        break missingId;
      }

      id = R.id.secondary_btn;
      JixButton secondaryBtn = ViewBindings.findChildViewById(rootView, id);
      if (secondaryBtn == null) {
        break missingId;
      }

      return new FragmentCvContactItemBinding((JixCard) rootView, contactCompany, contactSubject,
          contactUpdated, cvContactItem, newMessagesText, primaryBtn, secondaryBtn);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
