/*
 * Declares the typed binding for the forgot-password form: six final view references and two
 * bindable nullable Booleans, mIsEmail and mIsEnabled, whose setters a subclass supplies. Its
 * static inflate and bind methods inflate or bind R.layout.forgot_password_fragment through
 * ViewDataBinding and cast the result to this type. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The getters return the stored Booleans as they are.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.JixButton;
import dk.obmenex.jobindex.ui.components.JixTextField;

public abstract class ForgotPasswordFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final JixTextField emailInput;

  @NonNull
  public final FrameLayout forgotPasswordActivityFragmentHolder;

  @NonNull
  public final FrameLayout outer;

  @NonNull
  public final JixButton sendEmailButton;

  @NonNull
  public final JixButton sendSmsButton;

  /**
   * A boxed Boolean, so it stays null until setIsEmail is called; callers of getIsEmail must
   * handle null.
   */
  @Bindable
  protected Boolean mIsEmail;

  /**
   * Also starts as null; getIsEnabled returns null rather than false until a value is set.
   */
  @Bindable
  protected Boolean mIsEnabled;

  protected ForgotPasswordFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, JixTextField emailInput,
      FrameLayout forgotPasswordActivityFragmentHolder, FrameLayout outer,
      JixButton sendEmailButton, JixButton sendSmsButton) {
    // The local field count goes to the superclass unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    // Assignments follow the parameter order, which a subclass must match when it casts its mapped
    // views.
    this.container = container;
    this.emailInput = emailInput;
    this.forgotPasswordActivityFragmentHolder = forgotPasswordActivityFragmentHolder;
    this.outer = outer;
    this.sendEmailButton = sendEmailButton;
    this.sendSmsButton = sendSmsButton;
  }

  public abstract void setIsEmail(@Nullable Boolean isEmail);

  public abstract void setIsEnabled(@Nullable Boolean isEnabled);

  @Nullable
  public Boolean getIsEmail() {
    return mIsEmail;
  }

  @Nullable
  public Boolean getIsEnabled() {
    return mIsEnabled;
  }

  @NonNull
  public static ForgotPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the inflated root, and attachToParent decides whether the
    // root is also added to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForgotPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ForgotPasswordFragmentBinding>inflateInternal(inflater, R.layout.forgot_password_fragment, parent, attachToParent, component);
  }

  @NonNull
  public static ForgotPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, passing a null parent and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForgotPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ForgotPasswordFragmentBinding>inflateInternal(inflater, R.layout.forgot_password_fragment, null, false, component);
  }

  public static ForgotPasswordFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ForgotPasswordFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view inflated from this layout instead of inflating a new one.
    return (ForgotPasswordFragmentBinding)bind(component, view, R.layout.forgot_password_fragment);
  }
}
