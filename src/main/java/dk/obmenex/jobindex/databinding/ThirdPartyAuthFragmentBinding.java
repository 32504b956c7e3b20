/*
 * Declares the typed binding for the third-party sign-in layout. Its two fields are bindings of
 * included layouts, FacebookSigninButtonBinding and GoogleSigninButtonBinding, not plain views,
 * and it holds one bindable Boolean, isEnabled. The setter is abstract for the concrete subclass,
 * and the getter returns the stored object. The static inflate and bind overloads route through
 * the library with R.layout.third_party_auth_fragment, and those without a component use
 * DataBindingUtil's default component.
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
 * Binding for R.layout.third_party_auth_fragment; isEnabled is passed on to both sign-in buttons.
 */
public abstract class ThirdPartyAuthFragmentBinding extends ViewDataBinding {
  /**
   * A nested binding, so the button's own views and variables are reached through it, not through
   * this class.
   */
  @NonNull
  public final FacebookSigninButtonBinding authActionFacebook;

  /**
   * Also a nested binding, kept for the life of this binding because the field is final.
   */
  @NonNull
  public final GoogleSigninButtonBinding authActionGoogle;

  /**
   * A boxed Boolean, so it can be null as well as true or false, and unboxing a null value throws.
   */
  @Bindable
  protected Boolean mIsEnabled;

  /**
   * The included bindings are assigned once, in the order the subclass passes them.
   */
  protected ThirdPartyAuthFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FacebookSigninButtonBinding authActionFacebook, GoogleSigninButtonBinding authActionGoogle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authActionFacebook = authActionFacebook;
    this.authActionGoogle = authActionGoogle;
  }

  /**
   * Accepts null. Implementations record the value and schedule a rebind.
   */
  public abstract void setIsEnabled(@Nullable Boolean isEnabled);

  @Nullable
  public Boolean getIsEnabled() {
    // Returns the stored object itself, which may be null.
    return mIsEnabled;
  }

  @NonNull
  public static ThirdPartyAuthFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ThirdPartyAuthFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ThirdPartyAuthFragmentBinding>inflateInternal(inflater, R.layout.third_party_auth_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ThirdPartyAuthFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ThirdPartyAuthFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ThirdPartyAuthFragmentBinding>inflateInternal(inflater, R.layout.third_party_auth_fragment, null, false, component);
  }

  public static ThirdPartyAuthFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ThirdPartyAuthFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of third_party_auth_fragment.
    return (ThirdPartyAuthFragmentBinding)bind(component, view, R.layout.third_party_auth_fragment);
  }
}
