/*
 * Holds typed references to a popup layout: a ConstraintLayout root with a dismiss icon, an
 * illustration, a save button and two switch menu items, all found by id in bind. The inflate
 * overloads create the view tree and pass it to bind. bind either returns a full binding or
 * throws, naming the first view it could not find.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.JixButton;
import dk.obmenex.jobindex.ui.components.JixMenuItem;
import dk.obmenex.jobindex.ui.components.JixRoundIcon;

public final class DialogPushPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final JixRoundIcon pushPopupDismissButton;

  @NonNull
  public final ImageView pushPopupIllustration;

  @NonNull
  public final JixButton pushPopupSaveButton;

  @NonNull
  public final JixMenuItem pushPopupSwitchApplications;

  @NonNull
  public final JixMenuItem pushPopupSwitchMessages;

  private DialogPushPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull JixRoundIcon pushPopupDismissButton, @NonNull ImageView pushPopupIllustration,
      @NonNull JixButton pushPopupSaveButton, @NonNull JixMenuItem pushPopupSwitchApplications,
      @NonNull JixMenuItem pushPopupSwitchMessages) {
    this.rootView = rootView;
    this.pushPopupDismissButton = pushPopupDismissButton;
    this.pushPopupIllustration = pushPopupIllustration;
    this.pushPopupSaveButton = pushPopupSaveButton;
    this.pushPopupSwitchApplications = pushPopupSwitchApplications;
    this.pushPopupSwitchMessages = pushPopupSwitchMessages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPushPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters declared on the layout's root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPushPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root's layout parameters be built for
    // parent without adding the root yet.
    View root = inflater.inflate(R.layout.dialog_push_popup, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPushPopupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in field order: dismiss icon, illustration, save button, then the two switch
    // items; the first null jumps out of this block.
    missingId: {
      id = R.id.push_popup_dismiss_button;
      JixRoundIcon pushPopupDismissButton = ViewBindings.findChildViewById(rootView, id);
      if (pushPopupDismissButton == null) {
        break missingId;
      }

      id = R.id.push_popup_illustration;
      ImageView pushPopupIllustration = ViewBindings.findChildViewById(rootView, id);
      if (pushPopupIllustration == null) {
        break missingId;
      }

      id = R.id.push_popup_save_button;
      JixButton pushPopupSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (pushPopupSaveButton == null) {
        break missingId;
      }

      id = R.id.push_popup_switch_applications;
      JixMenuItem pushPopupSwitchApplications = ViewBindings.findChildViewById(rootView, id);
      if (pushPopupSwitchApplications == null) {
        break missingId;
      }

      id = R.id.push_popup_switch_messages;
      JixMenuItem pushPopupSwitchMessages = ViewBindings.findChildViewById(rootView, id);
      if (pushPopupSwitchMessages == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or the cast throws ClassCastException.
      return new DialogPushPopupBinding((ConstraintLayout) rootView, pushPopupDismissButton,
          pushPopupIllustration, pushPopupSaveButton, pushPopupSwitchApplications,
          pushPopupSwitchMessages);
    }
    // id holds the last lookup tried, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
