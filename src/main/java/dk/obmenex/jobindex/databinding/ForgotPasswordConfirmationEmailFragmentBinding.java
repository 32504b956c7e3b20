/*
 * Declares the typed binding for the email confirmation layout: six final view references and one
 * bindable boolean, mIsEmail, whose setter a subclass supplies. The static inflate and bind
 * methods are the entry points. Each inflates or binds
 * R.layout.forgot_password_confirmation_email_fragment through ViewDataBinding and casts the
 * result to this type, so callers get the concrete subclass without naming it. Overloads that take
 * no component delegate with DataBindingUtil.getDefaultComponent().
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

public abstract class ForgotPasswordConfirmationEmailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout forgotPasswordConfirmationOuter;

  @NonNull
  public final TextView headline;

  @NonNull
  public final JixButton loginButton;

  @NonNull
  public final JixButton openMailButton;

  @NonNull
  public final JixButton showHelpButton;

  /**
   * Starts as false until setIsEmail stores a value, and getIsEmail returns it unchanged.
   */
  @Bindable
  protected boolean mIsEmail;

  protected ForgotPasswordConfirmationEmailFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView content, LinearLayout forgotPasswordConfirmationOuter,
      TextView headline, JixButton loginButton, JixButton openMailButton, JixButton showHelpButton) {
    // The superclass receives the root and the local field count. The subclass passes zero because
    // it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view is captured once at construction; the final fields let callers reach views without
    // a lookup.
    this.content = content;
    this.forgotPasswordConfirmationOuter = forgotPasswordConfirmationOuter;
    this.headline = headline;
    this.loginButton = loginButton;
    this.openMailButton = openMailButton;
    this.showHelpButton = showHelpButton;
  }

  public abstract void setIsEmail(boolean isEmail);

  public boolean getIsEmail() {
    return mIsEmail;
  }

  @NonNull
  public static ForgotPasswordConfirmationEmailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the inflated root, and attachToParent decides whether the
    // root is also added to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForgotPasswordConfirmationEmailFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return ViewDataBinding.<ForgotPasswordConfirmationEmailFragmentBinding>inflateInternal(inflater, R.layout.forgot_password_confirmation_email_fragment, parent, attachToParent, component);
  }

  @NonNull
  public static ForgotPasswordConfirmationEmailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForgotPasswordConfirmationEmailFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ForgotPasswordConfirmationEmailFragmentBinding>inflateInternal(inflater, R.layout.forgot_password_confirmation_email_fragment, null, false, component);
  }

  public static ForgotPasswordConfirmationEmailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ForgotPasswordConfirmationEmailFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that was already inflated from this layout, rather than inflating a new one.
    return (ForgotPasswordConfirmationEmailFragmentBinding)bind(component, view, R.layout.forgot_password_confirmation_email_fragment);
  }
}
