/*
 * Abstract binding for the google_signin_button layout. It exposes one bindable, nullable Boolean,
 * isEnabled, and no view fields. Its factories hand that layout id to
 * ViewDataBinding.inflateInternal or bind. setIsEnabled is left to the subclass so that it can
 * mark the value dirty and schedule a rebind. getIsEnabled only returns the stored field.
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

public abstract class GoogleSigninButtonBinding extends ViewDataBinding {
  /**
   * May be null; the subclass unboxes it with safeUnbox, so null acts like false.
   */
  @Bindable
  protected Boolean mIsEnabled;

  protected GoogleSigninButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the value in mIsEnabled, which getIsEnabled reads back.
   */
  public abstract void setIsEnabled(@Nullable Boolean isEnabled);

  @Nullable
  public Boolean getIsEnabled() {
    return mIsEnabled;
  }

  @NonNull
  public static GoogleSigninButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GoogleSigninButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The cast result depends on the binding registered for google_signin_button; attachToParent
    // follows LayoutInflater's meaning.
    return ViewDataBinding.<GoogleSigninButtonBinding>inflateInternal(inflater, R.layout.google_signin_button, parent, attachToParent, component);
  }

  @NonNull
  public static GoogleSigninButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GoogleSigninButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root has no container layout params.
    return ViewDataBinding.<GoogleSigninButtonBinding>inflateInternal(inflater, R.layout.google_signin_button, null, false, component);
  }

  @NonNull
  public static GoogleSigninButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GoogleSigninButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated google_signin_button view.
    return (GoogleSigninButtonBinding)bind(component, view, R.layout.google_signin_button);
  }
}
