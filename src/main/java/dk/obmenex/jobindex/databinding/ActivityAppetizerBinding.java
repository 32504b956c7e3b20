/*
 * Keeps final references to the five views of the appetizer activity layout and offers static
 * inflate and bind factories for it. There are no bindable variables, so once constructed the
 * object only exposes views. The constructor forwards the component, root and local field count to
 * ViewDataBinding before it stores each view. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which alone call ViewDataBinding
 * with R.layout.activity_appetizer.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

/**
 * Binding for activity_appetizer: the dimmed backdrop and the sliding sheet holding the
 * appetizer fragment.
 */
public abstract class ActivityAppetizerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout appetizerContainer;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final Toolbar searchAppetizerToolbar;

  /**
   * Typed as a plain View, so without a cast only View methods, such as setting a click listener,
   * are available on it.
   */
  @NonNull
  public final View touchOutside;

  protected ActivityAppetizerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout appetizerContainer, LinearLayout bottomSheet, CoordinatorLayout coordinator,
      Toolbar searchAppetizerToolbar, View touchOutside) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appetizerContainer = appetizerContainer;
    this.bottomSheet = bottomSheet;
    this.coordinator = coordinator;
    this.searchAppetizerToolbar = searchAppetizerToolbar;
    this.touchOutside = touchOutside;
  }

  /**
   * Inflates with the default component. With attachToRoot true, the tree is added to root.
   */
  @NonNull
  public static ActivityAppetizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppetizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload and the two-argument one below are the only places that name the layout id for
    // inflation.
    return ViewDataBinding.<ActivityAppetizerBinding>inflateInternal(inflater, R.layout.activity_appetizer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAppetizerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppetizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach give a detached tree that the caller must place itself, for
    // example with setContentView.
    return ViewDataBinding.<ActivityAppetizerBinding>inflateInternal(inflater, R.layout.activity_appetizer, null, false, component);
  }

  public static ActivityAppetizerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppetizerBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view under the activity_appetizer layout id.
    return (ActivityAppetizerBinding)bind(component, view, R.layout.activity_appetizer);
  }
}
