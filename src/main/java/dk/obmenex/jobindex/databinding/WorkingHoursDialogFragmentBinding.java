/*
 * Abstract data binding for the working hours dialog. It holds twelve views of that layout and two
 * nullable Boolean variables, hasPartTimeError and showPartTimeExtras. The setters are abstract,
 * so a subclass decides how a new value reaches the views, while the getters here only return the
 * stored field. Inflate and bind overloads go through ViewDataBinding.inflateInternal and
 * ViewDataBinding.bind with the layout id working_hours_dialog_fragment, and those without a
 * component use DataBindingUtil.getDefaultComponent.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.JixButton;
import dk.obmenex.jobindex.ui.components.JixRoundIcon;
import dk.obmenex.jobindex.ui.components.JixTextField;

/**
 * Base binding for the working hours dialog.
 */
public abstract class WorkingHoursDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final JixRoundIcon cancelButton;

  @NonNull
  public final LinearLayout chooserInput;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final JixRoundIcon deleteButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final JixButton saveButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final ConstraintLayout workingHoursContainer;

  @NonNull
  public final JixTextField workingHoursMax;

  @NonNull
  public final JixTextField workingHoursMin;

  @Bindable
  protected Boolean mHasPartTimeError;

  @Bindable
  protected Boolean mShowPartTimeExtras;

  /**
   * Several parameters share a type: two Barriers, two JixRoundIcons, two ConstraintLayouts, two
   * JixTextFields and two TextViews. Passing them in the wrong order still compiles but binds the
   * wrong views.
   */
  protected WorkingHoursDialogFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier bottomBarrier, JixRoundIcon cancelButton,
      LinearLayout chooserInput, ConstraintLayout container, JixRoundIcon deleteButton,
      TextView errorText, JixButton saveButton, TextView title, Barrier topBarrier,
      ConstraintLayout workingHoursContainer, JixTextField workingHoursMax,
      JixTextField workingHoursMin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBarrier = bottomBarrier;
    this.cancelButton = cancelButton;
    this.chooserInput = chooserInput;
    this.container = container;
    this.deleteButton = deleteButton;
    this.errorText = errorText;
    this.saveButton = saveButton;
    this.title = title;
    this.topBarrier = topBarrier;
    this.workingHoursContainer = workingHoursContainer;
    this.workingHoursMax = workingHoursMax;
    this.workingHoursMin = workingHoursMin;
  }

  public abstract void setHasPartTimeError(@Nullable Boolean hasPartTimeError);

  @Nullable
  public Boolean getHasPartTimeError() {
    // Returns null until a value is set, since the field starts uninitialized.
    return mHasPartTimeError;
  }

  public abstract void setShowPartTimeExtras(@Nullable Boolean showPartTimeExtras);

  @Nullable
  public Boolean getShowPartTimeExtras() {
    // Returns null until a value is set.
    return mShowPartTimeExtras;
  }

  @NonNull
  public static WorkingHoursDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WorkingHoursDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed on: with true the dialog's view is added to root.
    return ViewDataBinding.<WorkingHoursDialogFragmentBinding>inflateInternal(inflater, R.layout.working_hours_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static WorkingHoursDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WorkingHoursDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and left unattached.
    return ViewDataBinding.<WorkingHoursDialogFragmentBinding>inflateInternal(inflater, R.layout.working_hours_dialog_fragment, null, false, component);
  }

  public static WorkingHoursDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WorkingHoursDialogFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding class the framework builds for view; the result is cast
    // to this type.
    return (WorkingHoursDialogFragmentBinding)bind(component, view, R.layout.working_hours_dialog_fragment);
  }
}
