/*
 * Abstract data-binding base for the splashscreen layout. It holds references to the logo, the
 * root ConstraintLayout, the loading text, the spinner, the error panel with its description and
 * restart button, and the version code text. It also declares a bindable primitive showSpinner
 * flag whose setter a subclass provides. The static inflate and bind overloads pass
 * R.layout.splashscreen to ViewDataBinding, and use DataBindingUtil's default component when none
 * is given.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.JixButton;

public abstract class SplashscreenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView jobindexlogo;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView loading;

  @NonNull
  public final ProgressBar spinner;

  @NonNull
  public final LinearLayout splashScreenError;

  @NonNull
  public final TextView splashScreenErrorDescription;

  @NonNull
  public final JixButton splashScreenRestart;

  @NonNull
  public final TextView splashScreenVersionCode;

  /**
   * A primitive, so it starts false and can never be null.
   */
  @Bindable
  protected boolean mShowSpinner;

  /**
   * The subclass passes each view from its mapped bindings array in this parameter order.
   */
  protected SplashscreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView jobindexlogo, ConstraintLayout layout, TextView loading, ProgressBar spinner,
      LinearLayout splashScreenError, TextView splashScreenErrorDescription,
      JixButton splashScreenRestart, TextView splashScreenVersionCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jobindexlogo = jobindexlogo;
    this.layout = layout;
    this.loading = loading;
    this.spinner = spinner;
    this.splashScreenError = splashScreenError;
    this.splashScreenErrorDescription = splashScreenErrorDescription;
    this.splashScreenRestart = splashScreenRestart;
    this.splashScreenVersionCode = splashScreenVersionCode;
  }

  /**
   * Implementations decide whether changing this value touches any view.
   */
  public abstract void setShowSpinner(boolean showSpinner);

  /**
   * Returns the stored flag, which is false until a setter runs.
   */
  public boolean getShowSpinner() {
    return mShowSpinner;
  }

  @NonNull
  public static SplashscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SplashscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through, so with true the inflated view is added to root.
    return ViewDataBinding.<SplashscreenBinding>inflateInternal(inflater, R.layout.splashscreen, root, attachToRoot, component);
  }

  @NonNull
  public static SplashscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SplashscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the caller to add getRoot() to a hierarchy.
    return ViewDataBinding.<SplashscreenBinding>inflateInternal(inflater, R.layout.splashscreen, null, false, component);
  }

  public static SplashscreenBinding bind(@NonNull View view) {
    // Binds a view already inflated from splashscreen, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SplashscreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from the splashscreen layout.
    return (SplashscreenBinding)bind(component, view, R.layout.splashscreen);
  }
}
