/*
 * Declares the typed binding for the help confirmation layout: six final view references and one
 * bindable boolean, mIsEmail, whose setter a subclass supplies. Views come in through the
 * constructor, and the subclass picks them from its mapped array. Every static factory resolves to
 * inflateInternal or bind with R.layout.forgot_password_confirmation_help_fragment and casts the
 * result to this type. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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

public abstract class ForgotPasswordConfirmationHelpFragmentBinding extends ViewDataBinding {
  @NonNull
  public final JixButton contactButton;

  @NonNull
  public final JixButton createUserButton;

  @NonNull
  public final LinearLayout forgotPasswordConfirmationOuter;

  @NonNull
  public final TextView header;

  @NonNull
  public final JixButton loginButton;

  @NonNull
  public final TextView text;

  /**
   * Starts as false. The subclass reads it during binding to choose the header text, so with no
   * setter call the header shows the SMS title.
   */
  @Bindable
  protected boolean mIsEmail;

  protected ForgotPasswordConfirmationHelpFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, JixButton contactButton, JixButton createUserButton,
      LinearLayout forgotPasswordConfirmationOuter, TextView header, JixButton loginButton,
      TextView text) {
    // The local field count goes to the superclass unchanged; the subclass passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    // Assignments follow the constructor's parameter order, which the subclass must match when it
    // casts its mapped views.
    this.contactButton = contactButton;
    this.createUserButton = createUserButton;
    this.forgotPasswordConfirmationOuter = forgotPasswordConfirmationOuter;
    this.header = header;
    this.loginButton = loginButton;
    this.text = text;
  }

  public abstract void setIsEmail(boolean isEmail);

  public boolean getIsEmail() {
    return mIsEmail;
  }

  @NonNull
  public static ForgotPasswordConfirmationHelpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the inflated root, and attachToParent decides whether the
    // root is also added to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForgotPasswordConfirmationHelpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ForgotPasswordConfirmationHelpFragmentBinding>inflateInternal(inflater, R.layout.forgot_password_confirmation_help_fragment, parent, attachToParent, component);
  }

  @NonNull
  public static ForgotPasswordConfirmationHelpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, passing a null parent and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForgotPasswordConfirmationHelpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ForgotPasswordConfirmationHelpFragmentBinding>inflateInternal(inflater, R.layout.forgot_password_confirmation_help_fragment, null, false, component);
  }

  public static ForgotPasswordConfirmationHelpFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ForgotPasswordConfirmationHelpFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view that was inflated from this layout, rather than inflating a new one.
    return (ForgotPasswordConfirmationHelpFragmentBinding)bind(component, view, R.layout.forgot_password_confirmation_help_fragment);
  }
}
