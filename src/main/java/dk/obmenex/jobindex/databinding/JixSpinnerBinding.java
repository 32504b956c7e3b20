/*
 * Declares the base data binding for the spinner layout, with its container, left icon, label and
 * badge as public fields. It has no bindable variables, so an instance only gives typed access to
 * those views. The static inflate and bind overloads all pass layout jix_spinner to
 * ViewDataBinding, and the shorter ones fill in the default binding component.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.JixBadge;

public abstract class JixSpinnerBinding extends ViewDataBinding {
  @NonNull
  public final JixBadge spinnerBadge;

  @NonNull
  public final LinearLayout spinnerContainer;

  @NonNull
  public final TextView spinnerLabel;

  @NonNull
  public final ImageView spinnerLeftIcon;

  protected JixSpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JixBadge spinnerBadge, LinearLayout spinnerContainer, TextView spinnerLabel,
      ImageView spinnerLeftIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spinnerBadge = spinnerBadge;
    this.spinnerContainer = spinnerContainer;
    this.spinnerLabel = spinnerLabel;
    this.spinnerLeftIcon = spinnerLeftIcon;
  }

  @NonNull
  public static JixSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component; attachToRoot decides
    // whether the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JixSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<JixSpinnerBinding>inflateInternal(inflater, R.layout.jix_spinner, root, attachToRoot, component);
  }

  @NonNull
  public static JixSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JixSpinnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attach false means the root gets no parent layout parameters and is not
    // attached.
    return ViewDataBinding.<JixSpinnerBinding>inflateInternal(inflater, R.layout.jix_spinner, null, false, component);
  }

  public static JixSpinnerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JixSpinnerBinding bind(@NonNull View view, @Nullable Object component) {
    // bind returns the binding registered for jix_spinner, and the cast assumes that binding is
    // this type.
    return (JixSpinnerBinding)bind(component, view, R.layout.jix_spinner);
  }
}
