/*
 * Declares typed fields for one row of the input dialog's chooser list over the data-binding base
 * class: its container, text, badge, selected-state icon and separator. Inflate and bind overloads
 * without a component fetch DataBindingUtil's default and forward to the deprecated overloads.
 * Those hand R.layout.jix_input_dialog_chooser_item to the library and cast the result to this
 * type. A subclass such as JixInputDialogChooserItemBindingImpl supplies the views through the
 * protected constructor.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.JixBadge;

public abstract class JixInputDialogChooserItemBinding extends ViewDataBinding {
  @NonNull
  public final JixBadge badge;

  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final ImageView selectedIcon;

  /**
   * Typed as a plain View, so any view class carrying this ID fits the field.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView text;

  /**
   * The views are stored as given, without checks, so the subclass must pass each one.
   * _localFieldCount sizes the base class's tracking of observable fields.
   */
  protected JixInputDialogChooserItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, JixBadge badge, ConstraintLayout itemContainer, ImageView selectedIcon,
      View separator, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badge = badge;
    this.itemContainer = itemContainer;
    this.selectedIcon = selectedIcon;
    this.separator = separator;
    this.text = text;
  }

  @NonNull
  public static JixInputDialogChooserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JixInputDialogChooserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout params and the caller
    // attaches the row.
    return ViewDataBinding.<JixInputDialogChooserItemBinding>inflateInternal(inflater, R.layout.jix_input_dialog_chooser_item, root, attachToRoot, component);
  }

  @NonNull
  public static JixInputDialogChooserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JixInputDialogChooserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout root's layout_ attributes are not turned into layout params until
    // the row is added somewhere.
    return ViewDataBinding.<JixInputDialogChooserItemBinding>inflateInternal(inflater, R.layout.jix_input_dialog_chooser_item, null, false, component);
  }

  public static JixInputDialogChooserItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JixInputDialogChooserItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (JixInputDialogChooserItemBinding)bind(component, view, R.layout.jix_input_dialog_chooser_item);
  }
}
