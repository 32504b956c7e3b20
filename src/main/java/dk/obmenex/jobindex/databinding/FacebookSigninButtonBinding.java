/*
 * Declares the binding for the facebook_signin_button layout, holding one nullable Boolean,
 * isEnabled, through an abstract setter and a plain getter. Instances come from the inflate
 * overloads, which create the layout, or from the bind overloads, which look up a binding for an
 * existing view. The overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

/**
 * Binding for R.layout.facebook_signin_button with a single variable, isEnabled.
 */
public abstract class FacebookSigninButtonBinding extends ViewDataBinding {
  /**
   * Boxed, so it has three states: null before any set or when null is passed, and true or false.
   */
  @Bindable
  protected Boolean mIsEnabled;

  protected FacebookSigninButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // No view fields are kept, so callers reach the layout's views through getRoot().
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setIsEnabled(@Nullable Boolean isEnabled);

  @Nullable
  public Boolean getIsEnabled() {
    return mIsEnabled;
  }

  @NonNull
  public static FacebookSigninButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FacebookSigninButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the view is added to root; when it is false, root only lends
    // layout parameters.
    return ViewDataBinding.<FacebookSigninButtonBinding>inflateInternal(inflater, R.layout.facebook_signin_button, root, attachToRoot, component);
  }

  @NonNull
  public static FacebookSigninButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FacebookSigninButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, returning a detached view.
    return ViewDataBinding.<FacebookSigninButtonBinding>inflateInternal(inflater, R.layout.facebook_signin_button, null, false, component);
  }

  public static FacebookSigninButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FacebookSigninButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for the view under facebook_signin_button.
    return (FacebookSigninButtonBinding)bind(component, view, R.layout.facebook_signin_button);
  }
}
