/*
 * Declares the auth screen binding, exposing the coordinator and the FrameLayout that holds the
 * auth fragment as public fields fixed at construction. Every inflate and bind overload ends in
 * the same layout, R.layout.activity_auth. Those without a component argument pass
 * DataBindingUtil's default component, and the deprecated ones let the caller supply it.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

public abstract class ActivityAuthBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout authFragmentPlaceholder;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Subclasses pass the views they located, plus the count of observed fields, to the base
   * ViewDataBinding.
   */
  protected ActivityAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout authFragmentPlaceholder, CoordinatorLayout coordinator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authFragmentPlaceholder = authFragmentPlaceholder;
    this.coordinator = coordinator;
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityAuthBinding>inflateInternal(inflater, R.layout.activity_auth, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and false, so the returned binding's root is not attached to any view
    // group.
    return ViewDataBinding.<ActivityAuthBinding>inflateInternal(inflater, R.layout.activity_auth, null, false, bindingComponent);
  }

  public static ActivityAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAuthBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from R.layout.activity_auth, the layout id passed
    // alongside it.
    return (ActivityAuthBinding)bind(bindingComponent, view, R.layout.activity_auth);
  }
}
