/*
 * Declares typed view fields for the input dialog layout on top of the data-binding base class,
 * and static factories that inflate or bind that layout. Each overload without a component fetches
 * DataBindingUtil's default component and forwards to the deprecated overload that takes one.
 * Every path therefore ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.jix_input_dialog, and the result is cast to this type. The class is abstract, and a
 * subclass such as JixInputDialogBindingImpl supplies the text field, date picker, chooser list,
 * title, barrier and buttons through the protected constructor.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.JixButton;
import dk.obmenex.jobindex.ui.components.JixRoundIcon;
import dk.obmenex.jobindex.ui.components.JixTextField;

public abstract class JixInputDialogBinding extends ViewDataBinding {
  @NonNull
  public final JixRoundIcon cancelButton;

  @NonNull
  public final LinearLayout chooserInput;

  @NonNull
  public final ScrollView chooserInputScrollView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final DatePicker dateInput;

  @NonNull
  public final JixRoundIcon deleteButton;

  @NonNull
  public final JixButton saveButton;

  @NonNull
  public final JixTextField textInput;

  @NonNull
  public final TextView title;

  @NonNull
  public final Barrier topBarrier;

  /**
   * _localFieldCount sizes the base class's tracking of observable fields. The views are stored as
   * passed, without null checks, so the subclass must supply each one.
   */
  protected JixInputDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JixRoundIcon cancelButton, LinearLayout chooserInput, ScrollView chooserInputScrollView,
      ConstraintLayout container, DatePicker dateInput, JixRoundIcon deleteButton,
      JixButton saveButton, JixTextField textInput, TextView title, Barrier topBarrier) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.chooserInput = chooserInput;
    this.chooserInputScrollView = chooserInputScrollView;
    this.container = container;
    this.dateInput = dateInput;
    this.deleteButton = deleteButton;
    this.saveButton = saveButton;
    this.textInput = textInput;
    this.title = title;
    this.topBarrier = topBarrier;
  }

  @NonNull
  public static JixInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot pass unchanged to the library inflation, which both attaches the view
    // when asked and uses root for its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JixInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<JixInputDialogBinding>inflateInternal(inflater, R.layout.jix_input_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static JixInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JixInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This inflates with no parent and without attaching, so the caller must place the root view
    // into a hierarchy.
    return ViewDataBinding.<JixInputDialogBinding>inflateInternal(inflater, R.layout.jix_input_dialog, null, false, component);
  }

  public static JixInputDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JixInputDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID is passed so the library can choose the binding class for this layout; the
    // result is then cast to this type.
    return (JixInputDialogBinding)bind(component, view, R.layout.jix_input_dialog);
  }
}
