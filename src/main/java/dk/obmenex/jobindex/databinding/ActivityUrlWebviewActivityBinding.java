/*
 * Gives typed access to the two views of the URL web view screen, a JixAppBar and a WebView, and
 * creates the binding from R.layout.activity_url_webview_activity. With no bindable variables, the
 * binding does no data work, so loading pages into urlWebview is left to the code holding it. The
 * component-free overloads supply DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated ones.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.JixAppBar;

/**
 * Abstract binding for R.layout.activity_url_webview_activity; the subclass supplies the views.
 */
public abstract class ActivityUrlWebviewActivityBinding extends ViewDataBinding {
  @NonNull
  public final JixAppBar appbar;

  @NonNull
  public final WebView urlWebview;

  /**
   * Stores the two views after ViewDataBinding has recorded the component, root and local field
   * count.
   */
  protected ActivityUrlWebviewActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JixAppBar appbar, WebView urlWebview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.urlWebview = urlWebview;
  }

  /**
   * Uses the default component. With attachToRoot true, the tree is added to root.
   */
  @NonNull
  public static ActivityUrlWebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUrlWebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUrlWebviewActivityBinding>inflateInternal(inflater, R.layout.activity_url_webview_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUrlWebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUrlWebviewActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attach false give a detached tree.
    return ViewDataBinding.<ActivityUrlWebviewActivityBinding>inflateInternal(inflater, R.layout.activity_url_webview_activity, null, false, component);
  }

  public static ActivityUrlWebviewActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUrlWebviewActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps an existing view under the URL web view layout id.
    return (ActivityUrlWebviewActivityBinding)bind(component, view, R.layout.activity_url_webview_activity);
  }
}
