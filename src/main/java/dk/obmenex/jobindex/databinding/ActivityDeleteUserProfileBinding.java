/*
 * Holds a typed, final reference to each view of the activity_delete_user_profile layout and
 * offers static factories that either inflate that layout or attach to a view that is already
 * inflated. Each factory without a component argument passes DataBindingUtil.getDefaultComponent()
 * to the overload that takes one. Every path therefore ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the same layout id. The class is abstract, so its view fields are
 * filled only through the protected constructor, by a subclass that has already matched the
 * inflated hierarchy to each parameter.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.JixAppBar;
import dk.obmenex.jobindex.ui.components.JixButton;
import dk.obmenex.jobindex.ui.components.JixTextField;

public abstract class ActivityDeleteUserProfileBinding extends ViewDataBinding {
  @NonNull
  public final JixAppBar appbar;

  @NonNull
  public final View bufferView;

  @NonNull
  public final FrameLayout buttonContainer;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final JixButton deleteUserProfileButton;

  /**
   * The two JixTextField fields, deleteUserProfileDeleteReason and deleteUserProfileElaboration,
   * are the only text inputs here; the subclass changes only the elaboration field when it binds.
   */
  @NonNull
  public final JixTextField deleteUserProfileDeleteReason;

  @NonNull
  public final TextView deleteUserProfileDeleteWarning;

  @NonNull
  public final JixTextField deleteUserProfileElaboration;

  @NonNull
  public final TextView deleteUserProfileText;

  @NonNull
  public final LinearLayout deleteUserProfileWarningContainer;

  @NonNull
  public final LinearLayout deleteUserProfileWarningList;

  @NonNull
  public final LinearLayout outerContainer;

  @NonNull
  public final NestedScrollView scrollview;

  /**
   * Subclasses must pass the views in exactly this parameter order. Swapping two arguments of the
   * same type, such as the two TextViews or three LinearLayouts, compiles but wires the wrong view
   * to a field.
   */
  protected ActivityDeleteUserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JixAppBar appbar, View bufferView, FrameLayout buttonContainer, ConstraintLayout container,
      JixButton deleteUserProfileButton, JixTextField deleteUserProfileDeleteReason,
      TextView deleteUserProfileDeleteWarning, JixTextField deleteUserProfileElaboration,
      TextView deleteUserProfileText, LinearLayout deleteUserProfileWarningContainer,
      LinearLayout deleteUserProfileWarningList, LinearLayout outerContainer,
      NestedScrollView scrollview) {
    // _localFieldCount tells the superclass how many observable fields this binding tracks; the
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.bufferView = bufferView;
    this.buttonContainer = buttonContainer;
    this.container = container;
    this.deleteUserProfileButton = deleteUserProfileButton;
    this.deleteUserProfileDeleteReason = deleteUserProfileDeleteReason;
    this.deleteUserProfileDeleteWarning = deleteUserProfileDeleteWarning;
    this.deleteUserProfileElaboration = deleteUserProfileElaboration;
    this.deleteUserProfileText = deleteUserProfileText;
    this.deleteUserProfileWarningContainer = deleteUserProfileWarningContainer;
    this.deleteUserProfileWarningList = deleteUserProfileWarningList;
    this.outerContainer = outerContainer;
    this.scrollview = scrollview;
  }

  @NonNull
  public static ActivityDeleteUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component so that callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeleteUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated layout is added to root;
    // otherwise root only supplies layout parameters, or nothing if it is null.
    return ViewDataBinding.<ActivityDeleteUserProfileBinding>inflateInternal(inflater, R.layout.activity_delete_user_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeleteUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeleteUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<ActivityDeleteUserProfileBinding>inflateInternal(inflater, R.layout.activity_delete_user_profile, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityDeleteUserProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeleteUserProfileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The superclass lookup is keyed by this layout id, so the view passed in must come from the
    // same layout for the cast to this type to hold.
    return (ActivityDeleteUserProfileBinding)bind(component, view, R.layout.activity_delete_user_profile);
  }
}
