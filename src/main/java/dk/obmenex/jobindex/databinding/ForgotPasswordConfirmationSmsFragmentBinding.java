/*
 * Declares the typed binding for the SMS confirmation layout: six final view references and no
 * bindable variables. Its static inflate and bind methods inflate or bind
 * R.layout.forgot_password_confirmation_sms_fragment through ViewDataBinding and cast the result
 * to this type. The overloads without a component delegate with
 * DataBindingUtil.getDefaultComponent(). The views reach the fields only through the protected
 * constructor, which a subclass calls with views taken from its mapped array.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.JixButton;

public abstract class ForgotPasswordConfirmationSmsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout forgotPasswordConfirmationOuter;

  @NonNull
  public final TextView headline;

  @NonNull
  public final JixButton loginButton;

  @NonNull
  public final JixButton openSmsButton;

  @NonNull
  public final JixButton showHelpButton;

  protected ForgotPasswordConfirmationSmsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView content, LinearLayout forgotPasswordConfirmationOuter,
      TextView headline, JixButton loginButton, JixButton openSmsButton, JixButton showHelpButton) {
    // The local field count goes to the superclass unchanged; the subclass passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    // Assignments follow the parameter order, which a subclass must match slot for slot when it
    // casts.
    this.content = content;
    this.forgotPasswordConfirmationOuter = forgotPasswordConfirmationOuter;
    this.headline = headline;
    this.loginButton = loginButton;
    this.openSmsButton = openSmsButton;
    this.showHelpButton = showHelpButton;
  }

  @NonNull
  public static ForgotPasswordConfirmationSmsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the inflated root, and attachToParent decides whether the
    // root is also added to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForgotPasswordConfirmationSmsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ForgotPasswordConfirmationSmsFragmentBinding>inflateInternal(inflater, R.layout.forgot_password_confirmation_sms_fragment, parent, attachToParent, component);
  }

  @NonNull
  public static ForgotPasswordConfirmationSmsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForgotPasswordConfirmationSmsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ForgotPasswordConfirmationSmsFragmentBinding>inflateInternal(inflater, R.layout.forgot_password_confirmation_sms_fragment, null, false, component);
  }

  public static ForgotPasswordConfirmationSmsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ForgotPasswordConfirmationSmsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that was already inflated from this layout instead of inflating a new one.
    return (ForgotPasswordConfirmationSmsFragmentBinding)bind(component, view, R.layout.forgot_password_confirmation_sms_fragment);
  }
}
