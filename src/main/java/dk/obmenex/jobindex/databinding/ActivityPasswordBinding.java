/*
 * Abstract data-binding base for the password screen. It holds typed references to the app bar,
 * both password fields, the submit button, the lead text and the terms checkbox, plus a bindable
 * isLoading value. All of the static inflate and bind overloads go through the library with
 * R.layout.activity_password. When no component is given, they use DataBindingUtil's default
 * component. A concrete subclass must supply setIsLoading and the binding logic.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.JixAppBar;
import dk.obmenex.jobindex.ui.components.JixButton;
import dk.obmenex.jobindex.ui.components.JixTextField;

public abstract class ActivityPasswordBinding extends ViewDataBinding {
  @NonNull
  public final JixAppBar appbar;

  @NonNull
  public final JixTextField authPasswordPasswordConfirmField;

  @NonNull
  public final JixTextField authPasswordPasswordField;

  @NonNull
  public final JixButton authPasswordSubmit;

  @NonNull
  public final TextView jixTextfieldLeadText;

  @NonNull
  public final CheckBox termsCheckbox;

  /**
   * This is null until a value is set, and the subclass reads it during each binding pass.
   */
  @Bindable
  protected Boolean mIsLoading;

  /**
   * _localFieldCount is passed to ViewDataBinding as the number of observable fields the subclass
   * tracks.
   */
  protected ActivityPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JixAppBar appbar, JixTextField authPasswordPasswordConfirmField,
      JixTextField authPasswordPasswordField, JixButton authPasswordSubmit,
      TextView jixTextfieldLeadText, CheckBox termsCheckbox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.authPasswordPasswordConfirmField = authPasswordPasswordConfirmField;
    this.authPasswordPasswordField = authPasswordPasswordField;
    this.authPasswordSubmit = authPasswordSubmit;
    this.jixTextfieldLeadText = jixTextfieldLeadText;
    this.termsCheckbox = termsCheckbox;
  }

  /**
   * The implementation must store the value and schedule a rebind so the views reflect it.
   */
  public abstract void setIsLoading(@Nullable Boolean isLoading);

  @Nullable
  public Boolean getIsLoading() {
    // Returns null if no value has been set.
    return mIsLoading;
  }

  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component and routes to the deprecated overload that accepts one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the password layout and returns the binding created for it, typed
    // as this base class.
    return ViewDataBinding.<ActivityPasswordBinding>inflateInternal(inflater, R.layout.activity_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPasswordBinding>inflateInternal(inflater, R.layout.activity_password, null, false, component);
  }

  @NonNull
  public static ActivityPasswordBinding bind(@NonNull View view) {
    // Uses the default component, the same way the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited bind returns a general ViewDataBinding.
    return (ActivityPasswordBinding)bind(component, view, R.layout.activity_password);
  }
}
