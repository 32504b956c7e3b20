/*
 * Abstract data binding for a connection error layout that exposes its retry button. Every inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * layout id view_connection_error. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

/**
 * Base binding for the connection error panel with its retry button.
 */
public abstract class ViewConnectionErrorBinding extends ViewDataBinding {
  @NonNull
  public final Button tryAgain;

  protected ViewConnectionErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button tryAgain) {
    // _localFieldCount is the number of observed fields the subclass tracks and is passed through
    // unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.tryAgain = tryAgain;
  }

  @NonNull
  public static ViewConnectionErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewConnectionErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed on: with true the inflated view is added to root, and with false root
    // only supplies layout parameters.
    return ViewDataBinding.<ViewConnectionErrorBinding>inflateInternal(inflater, R.layout.view_connection_error, root, attachToRoot, component);
  }

  @NonNull
  public static ViewConnectionErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewConnectionErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and left unattached; the caller adds the root view itself.
    return ViewDataBinding.<ViewConnectionErrorBinding>inflateInternal(inflater, R.layout.view_connection_error, null, false, component);
  }

  public static ViewConnectionErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewConnectionErrorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the framework which binding class to build for view; the result is cast
    // to this type.
    return (ViewConnectionErrorBinding)bind(component, view, R.layout.view_connection_error);
  }
}
