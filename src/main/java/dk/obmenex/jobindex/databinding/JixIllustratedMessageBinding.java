/*
 * Wraps the inflated illustrated-message layout so callers reach its image, header and footer
 * text, loading spinner, bottom container and four buttons through typed fields. Callers either
 * use inflate, which builds the view tree and hands its root to bind, or call bind on a tree that
 * already exists. bind looks up each child by ID in a fixed order and fails on the first one that
 * is absent. A constructed instance therefore holds a non-null reference for every field, and it
 * keeps no other state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.JixButton;
import dk.obmenex.jobindex.ui.components.JixLoadingSpinner;

public final class JixIllustratedMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout jixIllustratedMessageBottomContainer;

  @NonNull
  public final ConstraintLayout jixIllustratedMessageContainer;

  @NonNull
  public final TextView jixIllustratedMessageFooterText;

  @NonNull
  public final TextView jixIllustratedMessageHeaderText;

  @NonNull
  public final ImageView jixIllustratedMessageImage;

  @NonNull
  public final JixLoadingSpinner jixIllustratedMessageLoadingSpinner;

  @NonNull
  public final JixButton jixIllustratedMessageLogin;

  @NonNull
  public final JixButton jixPrimaryButton;

  @NonNull
  public final JixButton jixSecondaryButton;

  @NonNull
  public final JixButton placeholderButton;

  /**
   * The constructor is private, so instances come only from bind, after bind has found every view.
   */
  private JixIllustratedMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout jixIllustratedMessageBottomContainer,
      @NonNull ConstraintLayout jixIllustratedMessageContainer,
      @NonNull TextView jixIllustratedMessageFooterText,
      @NonNull TextView jixIllustratedMessageHeaderText,
      @NonNull ImageView jixIllustratedMessageImage,
      @NonNull JixLoadingSpinner jixIllustratedMessageLoadingSpinner,
      @NonNull JixButton jixIllustratedMessageLogin, @NonNull JixButton jixPrimaryButton,
      @NonNull JixButton jixSecondaryButton, @NonNull JixButton placeholderButton) {
    this.rootView = rootView;
    this.jixIllustratedMessageBottomContainer = jixIllustratedMessageBottomContainer;
    this.jixIllustratedMessageContainer = jixIllustratedMessageContainer;
    this.jixIllustratedMessageFooterText = jixIllustratedMessageFooterText;
    this.jixIllustratedMessageHeaderText = jixIllustratedMessageHeaderText;
    this.jixIllustratedMessageImage = jixIllustratedMessageImage;
    this.jixIllustratedMessageLoadingSpinner = jixIllustratedMessageLoadingSpinner;
    this.jixIllustratedMessageLogin = jixIllustratedMessageLogin;
    this.jixPrimaryButton = jixPrimaryButton;
    this.jixSecondaryButton = jixSecondaryButton;
    this.placeholderButton = placeholderButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JixIllustratedMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no layout params from a parent and is not
    // attached, so the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JixIllustratedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation runs with attachToRoot false even when attaching, so parent only supplies layout
    // params for the root. The view is added below as a separate step, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.jix_illustrated_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JixIllustratedMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. When a lookup returns null, the break leaves
    // id naming exactly the absent view, and later views are not searched.
    missingId: {
      id = R.id.jix_illustrated_message_bottom_container;
      // findChildViewById searches only the children of rootView and their descendants, so the
      // root's own ID is never matched. It returns null if rootView is not a ViewGroup.
      LinearLayout jixIllustratedMessageBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (jixIllustratedMessageBottomContainer == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this throws ClassCastException instead of the
      // missing-view exception.
      ConstraintLayout jixIllustratedMessageContainer = (ConstraintLayout) rootView;

      id = R.id.jix_illustrated_message_footer_text;
      TextView jixIllustratedMessageFooterText = ViewBindings.findChildViewById(rootView, id);
      if (jixIllustratedMessageFooterText == null) {
        break missingId;
      }

      id = R.id.jix_illustrated_message_header_text;
      TextView jixIllustratedMessageHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (jixIllustratedMessageHeaderText == null) {
        break missingId;
      }

      id = R.id.jix_illustrated_message_image;
      ImageView jixIllustratedMessageImage = ViewBindings.findChildViewById(rootView, id);
      if (jixIllustratedMessageImage == null) {
        break missingId;
      }

      id = R.id.jix_illustrated_message_loading_spinner;
      JixLoadingSpinner jixIllustratedMessageLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (jixIllustratedMessageLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.jix_illustrated_message_login;
      JixButton jixIllustratedMessageLogin = ViewBindings.findChildViewById(rootView, id);
      if (jixIllustratedMessageLogin == null) {
        break missingId;
      }

      id = R.id.jix_primary_button;
      JixButton jixPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (jixPrimaryButton == null) {
        break missingId;
      }

      id = R.id.jix_secondary_button;
      JixButton jixSecondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (jixSecondaryButton == null) {
        break missingId;
      }

      id = R.id.placeholder_button;
      JixButton placeholderButton = ViewBindings.findChildViewById(rootView, id);
      if (placeholderButton == null) {
        break missingId;
      }

      return new JixIllustratedMessageBinding((ConstraintLayout) rootView,
          jixIllustratedMessageBottomContainer, jixIllustratedMessageContainer,
          jixIllustratedMessageFooterText, jixIllustratedMessageHeaderText,
          jixIllustratedMessageImage, jixIllustratedMessageLoadingSpinner,
          jixIllustratedMessageLogin, jixPrimaryButton, jixSecondaryButton, placeholderButton);
    }
    // getResourceName turns the stored ID into its full resource name. For example, when the
    // footer lookup failed, the message ends in id/jix_illustrated_message_footer_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
