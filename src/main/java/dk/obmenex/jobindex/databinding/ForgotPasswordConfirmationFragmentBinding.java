/*
 * Connects the forgot-password confirmation layout to typed view fields and to one bindable flag,
 * isEmail. The static inflate and bind factories resolve the layout resource through
 * ViewDataBinding. The overloads that take no component pass DataBindingUtil's default component
 * to the deprecated overloads that do. A concrete subclass supplies setIsEmail, and getIsEmail
 * only reads back what that subclass stored in mIsEmail.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.JixButton;

public abstract class ForgotPasswordConfirmationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout forgotPasswordConfirmationOuter;

  @NonNull
  public final TextView headline;

  @NonNull
  public final JixButton loginButton;

  @NonNull
  public final JixButton showHelpButton;

  @Bindable
  protected boolean mIsEmail;

  protected ForgotPasswordConfirmationFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout forgotPasswordConfirmationOuter, TextView headline,
      JixButton loginButton, JixButton showHelpButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.forgotPasswordConfirmationOuter = forgotPasswordConfirmationOuter;
    this.headline = headline;
    this.loginButton = loginButton;
    this.showHelpButton = showHelpButton;
  }

  /**
   * getIsEmail sees a new value only if the implementation assigns mIsEmail here.
   */
  public abstract void setIsEmail(boolean isEmail);

  public boolean getIsEmail() {
    return mIsEmail;
  }

  /**
   * When root is non-null it supplies layout params for the inflated view. The view is added to
   * root only when attachToRoot is true.
   */
  @NonNull
  public static ForgotPasswordConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForgotPasswordConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ForgotPasswordConfirmationFragmentBinding>inflateInternal(inflater, R.layout.forgot_password_confirmation_fragment, root, attachToRoot, component);
  }

  /**
   * The view is inflated with no parent, so it is not attached and gets no parent-derived layout
   * params.
   */
  @NonNull
  public static ForgotPasswordConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForgotPasswordConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ForgotPasswordConfirmationFragmentBinding>inflateInternal(inflater, R.layout.forgot_password_confirmation_fragment, null, false, component);
  }

  /**
   * The view must be the root of forgot_password_confirmation_fragment. The result is cast from
   * the generic bind, and it can be null if the view holds no binding for that layout.
   */
  public static ForgotPasswordConfirmationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ForgotPasswordConfirmationFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ForgotPasswordConfirmationFragmentBinding)bind(component, view, R.layout.forgot_password_confirmation_fragment);
  }
}
