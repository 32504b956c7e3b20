/*
 * Holds typed references to the views of the fragment_create layout and its bindable isEnabled
 * value. Static factories inflate that layout or bind an existing view of it. The overloads
 * without a component delegate to the ones that take a component, using
 * DataBindingUtil.getDefaultComponent(), and those call ViewDataBinding.inflateInternal or bind
 * with R.layout.fragment_create. setIsEnabled is left to the subclass, which also schedules the
 * view update.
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

public abstract class FragmentCreateBinding extends ViewDataBinding {
  @NonNull
  public final JixButton authActionLogin;

  @NonNull
  public final JixButton authCreateActionCreate;

  @NonNull
  public final JixTextField authCreateEmailField;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView orText;

  /**
   * Boxed so an unset or null value is kept apart from false until the subclass unboxes it during
   * binding.
   */
  @Bindable
  protected Boolean mIsEnabled;

  /**
   * Receives the views already resolved and cast by the subclass and stores them unchanged.
   */
  protected FragmentCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JixButton authActionLogin, JixButton authCreateActionCreate,
      JixTextField authCreateEmailField, FrameLayout container, TextView orText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authActionLogin = authActionLogin;
    this.authCreateActionCreate = authCreateActionCreate;
    this.authCreateEmailField = authCreateEmailField;
    this.container = container;
    this.orText = orText;
  }

  public abstract void setIsEnabled(@Nullable Boolean IsEnabled);

  @Nullable
  public Boolean getIsEnabled() {
    return mIsEnabled;
  }

  /**
   * attachToRoot follows LayoutInflater: true adds the inflated root to root, while false uses
   * root only for layout parameters.
   */
  @NonNull
  public static FragmentCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCreateBinding>inflateInternal(inflater, R.layout.fragment_create, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and no attachment, so the caller adds the root view itself.
   */
  @NonNull
  @Deprecated
  public static FragmentCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCreateBinding>inflateInternal(inflater, R.layout.fragment_create, null, false, component);
  }

  public static FragmentCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding found for view; view is expected to come from fragment_create.
   */
  @Deprecated
  public static FragmentCreateBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCreateBinding)bind(component, view, R.layout.fragment_create);
  }
}
