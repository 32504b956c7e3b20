/*
 * Declares the quick apply screen's binding: public handles to the app bar, the container, the job
 * web view and the waiting placeholder, each set once by the constructor. Static factories inflate
 * fragment_quick_apply_job or bind an existing view, and the overloads that take no component pass
 * DataBindingUtil's default component. It holds no bindable values.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.JixAppBar;
import dk.obmenex.jobindex.ui.components.JixIllustratedMessage;

/**
 * Abstract binding for R.layout.fragment_quick_apply_job; the subclass supplies the views.
 */
public abstract class FragmentQuickApplyJobBinding extends ViewDataBinding {
  @NonNull
  public final JixAppBar appbar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final WebView jobWebview;

  @NonNull
  public final JixIllustratedMessage quickApplyWaitingPlaceholder;

  /**
   * The argument order must match the subclass's slots 1 to 4.
   */
  protected FragmentQuickApplyJobBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JixAppBar appbar, FrameLayout container, WebView jobWebview,
      JixIllustratedMessage quickApplyWaitingPlaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.container = container;
    this.jobWebview = jobWebview;
    this.quickApplyWaitingPlaceholder = quickApplyWaitingPlaceholder;
  }

  @NonNull
  public static FragmentQuickApplyJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuickApplyJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root.
    return ViewDataBinding.<FragmentQuickApplyJobBinding>inflateInternal(inflater, R.layout.fragment_quick_apply_job, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQuickApplyJobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuickApplyJobBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null and false leaves the inflated view without a parent and unattached.
    return ViewDataBinding.<FragmentQuickApplyJobBinding>inflateInternal(inflater, R.layout.fragment_quick_apply_job, null, false, component);
  }

  public static FragmentQuickApplyJobBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQuickApplyJobBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_quick_apply_job.
    return (FragmentQuickApplyJobBinding)bind(component, view, R.layout.fragment_quick_apply_job);
  }
}
