/*
 * Holds typed references to the ad display layout's views and three bindable values, with the
 * setters left abstract so a concrete subclass decides how a new value reaches the views. Callers
 * get an instance only through the static inflate or bind methods. Each overload without a
 * component argument passes DataBindingUtil.getDefaultComponent() to its deprecated counterpart,
 * and that counterpart hands the layout id to ViewDataBinding. The view fields are final and set
 * once in the constructor, so the bound views cannot be swapped afterwards.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import dk.obmenex.jobindex.R;

/**
 * Binding for activity_addisplay: the job ad WebView with its progress bar and the pdf and error
 * panels driven by message, isPdfFile and hasError.
 */
public abstract class ActivityAddisplayBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView pdfIcon;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webview;

  /**
   * Read back by getMessage. This class never writes it, so it holds whatever the subclass's
   * setMessage stored, or null if nothing has been set.
   */
  @Bindable
  protected String mMessage;

  /**
   * Like mHasError below, this starts false until its setter runs, and its getter returns the
   * stored value unchanged.
   */
  @Bindable
  protected boolean mIsPdfFile;

  @Bindable
  protected boolean mHasError;

  /**
   * The component, root and local field count go to ViewDataBinding first; only then are the views
   * stored, in parameter order.
   */
  protected ActivityAddisplayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CoordinatorLayout coordinator, TextView pdfIcon, ProgressBar progressbar,
      Toolbar toolbar, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.pdfIcon = pdfIcon;
    this.progressbar = progressbar;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  public abstract void setMessage(@Nullable String message);

  @Nullable
  public String getMessage() {
    return mMessage;
  }

  public abstract void setIsPdfFile(boolean isPdfFile);

  public boolean getIsPdfFile() {
    return mIsPdfFile;
  }

  public abstract void setHasError(boolean hasError);

  public boolean getHasError() {
    return mHasError;
  }

  /**
   * Inflates with the default binding component. With attachToRoot true, the inflated tree is
   * added to root.
   */
  @NonNull
  public static ActivityAddisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_addisplay and returns the binding it creates,
    // typed as this class.
    return ViewDataBinding.<ActivityAddisplayBinding>inflateInternal(inflater, R.layout.activity_addisplay, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach leave the tree detached, so its layout params are not
    // derived from any parent.
    return ViewDataBinding.<ActivityAddisplayBinding>inflateInternal(inflater, R.layout.activity_addisplay, null, false, component);
  }

  public static ActivityAddisplayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddisplayBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view that is already inflated, mapping it under the
    // activity_addisplay layout id.
    return (ActivityAddisplayBinding)bind(component, view, R.layout.activity_addisplay);
  }
}
