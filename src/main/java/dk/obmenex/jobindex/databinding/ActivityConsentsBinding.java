/*
 * Gives typed access to the consents screen's views, resolved once from a LinearLayout root.
 * Construction goes only through bind, reached directly or from inflate. bind looks up each child
 * by id in a fixed order and stops at the first one missing with a NullPointerException naming it.
 * The root is stored twice, as rootView and as consentContainer, so both fields refer to one view.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.JixAppBar;
import dk.obmenex.jobindex.ui.components.JixButton;

public final class ActivityConsentsBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the same LinearLayout that bind receives.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JixButton acceptAllButton;

  @NonNull
  public final JixAppBar appbar;

  @NonNull
  public final LinearLayout consentBottomContainer;

  /**
   * Same object as rootView; it is not looked up by id.
   */
  @NonNull
  public final LinearLayout consentContainer;

  @NonNull
  public final View consentDivider;

  @NonNull
  public final View consentHeaderDivider;

  @NonNull
  public final MaterialTextView consentHeadline;

  @NonNull
  public final MaterialTextView consentId;

  @NonNull
  public final ScrollView consentScrollView;

  @NonNull
  public final LinearLayout consentScrollViewContent;

  @NonNull
  public final LinearLayout consentsLayoutBottom;

  @NonNull
  public final LinearLayout consentsLayoutTop;

  @NonNull
  public final MaterialTextView dummyView;

  @NonNull
  public final ConstraintLayout innerContainer;

  @NonNull
  public final ConstraintLayout outerContainer;

  @NonNull
  public final JixButton secondaryButton;

  /**
   * Fields are final and assigned once, so a binding stays tied to the views of one inflation.
   */
  private ActivityConsentsBinding(@NonNull LinearLayout rootView,
      @NonNull JixButton acceptAllButton, @NonNull JixAppBar appbar,
      @NonNull LinearLayout consentBottomContainer, @NonNull LinearLayout consentContainer,
      @NonNull View consentDivider, @NonNull View consentHeaderDivider,
      @NonNull MaterialTextView consentHeadline, @NonNull MaterialTextView consentId,
      @NonNull ScrollView consentScrollView, @NonNull LinearLayout consentScrollViewContent,
      @NonNull LinearLayout consentsLayoutBottom, @NonNull LinearLayout consentsLayoutTop,
      @NonNull MaterialTextView dummyView, @NonNull ConstraintLayout innerContainer,
      @NonNull ConstraintLayout outerContainer, @NonNull JixButton secondaryButton) {
    this.rootView = rootView;
    this.acceptAllButton = acceptAllButton;
    this.appbar = appbar;
    this.consentBottomContainer = consentBottomContainer;
    this.consentContainer = consentContainer;
    this.consentDivider = consentDivider;
    this.consentHeaderDivider = consentHeaderDivider;
    this.consentHeadline = consentHeadline;
    this.consentId = consentId;
    this.consentScrollView = consentScrollView;
    this.consentScrollViewContent = consentScrollViewContent;
    this.consentsLayoutBottom = consentsLayoutBottom;
    this.consentsLayoutTop = consentsLayoutTop;
    this.dummyView = dummyView;
    this.innerContainer = innerContainer;
    this.outerContainer = outerContainer;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConsentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated view rather than parent, so bind
    // gets the layout's own root; attaching is done by hand below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_consents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConsentsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single exit for every missing view: each lookup first stores
    // its id, so on break id names the view that failed.
    missingId: {
      id = R.id.accept_all_button;
      // findChildViewById searches beneath rootView for the id, and a null result is what triggers
      // the break.
      JixButton acceptAllButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptAllButton == null) {
        break missingId;
      }

      id = R.id.appbar;
      JixAppBar appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.consent_bottom_container;
      LinearLayout consentBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (consentBottomContainer == null) {
        break missingId;
      }

      // The container is the root itself, so it needs no lookup and cannot be missing; this cast
      // and the one in the return below both require the root to be a LinearLayout.
      LinearLayout consentContainer = (LinearLayout) rootView;

      // Dividers are typed as plain View, so any view class carrying this id is accepted.
      id = R.id.consent_divider;
      View consentDivider = ViewBindings.findChildViewById(rootView, id);
      if (consentDivider == null) {
        break missingId;
      }

      id = R.id.consent_header_divider;
      View consentHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (consentHeaderDivider == null) {
        break missingId;
      }

      id = R.id.consent_headline;
      MaterialTextView consentHeadline = ViewBindings.findChildViewById(rootView, id);
      if (consentHeadline == null) {
        break missingId;
      }

      id = R.id.consent_id;
      MaterialTextView consentId = ViewBindings.findChildViewById(rootView, id);
      if (consentId == null) {
        break missingId;
      }

      // The scroll view and its content layout are resolved separately, and both must exist in the
      // layout.
      id = R.id.consent_scroll_view;
      ScrollView consentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (consentScrollView == null) {
        break missingId;
      }

      id = R.id.consent_scroll_view_content;
      LinearLayout consentScrollViewContent = ViewBindings.findChildViewById(rootView, id);
      if (consentScrollViewContent == null) {
        break missingId;
      }

      id = R.id.consents_layout_bottom;
      LinearLayout consentsLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (consentsLayoutBottom == null) {
        break missingId;
      }

      id = R.id.consents_layout_top;
      LinearLayout consentsLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (consentsLayoutTop == null) {
        break missingId;
      }

      // dummyView is required like every other view here; removing it from the layout makes bind
      // throw.
      id = R.id.dummyView;
      MaterialTextView dummyView = ViewBindings.findChildViewById(rootView, id);
      if (dummyView == null) {
        break missingId;
      }

      id = R.id.inner_container;
      ConstraintLayout innerContainer = ViewBindings.findChildViewById(rootView, id);
      if (innerContainer == null) {
        break missingId;
      }

      id = R.id.outer_container;
      ConstraintLayout outerContainer = ViewBindings.findChildViewById(rootView, id);
      if (outerContainer == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      JixButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; rootView is passed both as the root
      // and as consentContainer.
      return new ActivityConsentsBinding((LinearLayout) rootView, acceptAllButton, appbar,
          consentBottomContainer, consentContainer, consentDivider, consentHeaderDivider,
          consentHeadline, consentId, consentScrollView, consentScrollViewContent,
          consentsLayoutBottom, consentsLayoutTop, dummyView, innerContainer, outerContainer,
          secondaryButton);
    }
    // Only reached via break; getResourceName turns the id into its resource name, so a missing
    // secondary button reports the entry for R.id.secondary_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
