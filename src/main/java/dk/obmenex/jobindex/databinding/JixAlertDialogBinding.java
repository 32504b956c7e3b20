/*
 * Abstract data binding for jix_alert_dialog with no bindable variables. It exposes the title and
 * message TextViews, primary and secondary JixButtons, a LinearLayout button list, a FlexboxLayout
 * button row and the ConstraintLayout container. The factories resolve through ViewDataBinding to
 * the binding registered for that layout id. That binding passes the views it found to the
 * protected constructor.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.JixButton;

public abstract class JixAlertDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonList;

  @NonNull
  public final FlexboxLayout buttonRow;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView message;

  @NonNull
  public final JixButton primaryButton;

  @NonNull
  public final JixButton secondaryButton;

  @NonNull
  public final TextView title;

  /**
   * Stores views already located by the subclass. The other three arguments go to ViewDataBinding
   * unchanged.
   */
  protected JixAlertDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonList, FlexboxLayout buttonRow, ConstraintLayout container, TextView message,
      JixButton primaryButton, JixButton secondaryButton, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonList = buttonList;
    this.buttonRow = buttonRow;
    this.container = container;
    this.message = message;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.title = title;
  }

  @NonNull
  public static JixAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component, which may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JixAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // parent gives the root its layout params; it is attached only when attachToParent is true.
    return ViewDataBinding.<JixAlertDialogBinding>inflateInternal(inflater, R.layout.jix_alert_dialog, parent, attachToParent, component);
  }

  @NonNull
  public static JixAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent-less inflate with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JixAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root gets no container layout params until it is added.
    return ViewDataBinding.<JixAlertDialogBinding>inflateInternal(inflater, R.layout.jix_alert_dialog, null, false, component);
  }

  @NonNull
  public static JixAlertDialogBinding bind(@NonNull View view) {
    // Binds an already inflated jix_alert_dialog view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JixAlertDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the binding registered for jix_alert_dialog being a
    // JixAlertDialogBinding.
    return (JixAlertDialogBinding)bind(component, view, R.layout.jix_alert_dialog);
  }
}
