/*
 * Declares the typed view references and the bindable isEnabled value for the fragment_auth
 * layout, plus static factories that inflate that layout or bind an existing view of it. Every
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_auth. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). Subclasses supply setIsEnabled, so the getter only
 * reports the last value stored.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.JixButton;
import dk.obmenex.jobindex.ui.components.JixTextField;

public abstract class FragmentAuthBinding extends ViewDataBinding {
  @NonNull
  public final JixButton authActionCreate;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final JixTextField emailInput;

  @NonNull
  public final JixButton forgotPasswordButton;

  @NonNull
  public final JixButton loginButton;

  @NonNull
  public final TextView orText;

  @NonNull
  public final JixTextField passwordInput;

  /**
   * Null until setIsEnabled runs; it holds the boxed value as given, so null stays distinct from
   * false.
   */
  @Bindable
  protected Boolean mIsEnabled;

  /**
   * Stores the view arguments as-is in the public final fields; the subclass resolves and casts
   * them from the inflated hierarchy.
   */
  protected FragmentAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JixButton authActionCreate, FrameLayout container, JixTextField emailInput,
      JixButton forgotPasswordButton, JixButton loginButton, TextView orText,
      JixTextField passwordInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authActionCreate = authActionCreate;
    this.container = container;
    this.emailInput = emailInput;
    this.forgotPasswordButton = forgotPasswordButton;
    this.loginButton = loginButton;
    this.orText = orText;
    this.passwordInput = passwordInput;
  }

  public abstract void setIsEnabled(@Nullable Boolean IsEnabled);

  @Nullable
  public Boolean getIsEnabled() {
    return mIsEnabled;
  }

  /**
   * Inflates fragment_auth into a new binding; with attachToRoot true the new root is added to
   * root, otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAuthBinding>inflateInternal(inflater, R.layout.fragment_auth, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must place the returned root view
   * itself.
   */
  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAuthBinding>inflateInternal(inflater, R.layout.fragment_auth, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_auth; the view is expected to be that layout's
   * root for the cast to the binding type to hold.
   */
  public static FragmentAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAuthBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAuthBinding)bind(component, view, R.layout.fragment_auth);
  }
}
