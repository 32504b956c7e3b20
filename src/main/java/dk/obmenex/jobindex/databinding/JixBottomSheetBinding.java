/*
 * Holds typed references to the six views of the jix_bottom_sheet layout, a linear root container,
 * a constraint top area and close, delete, pill and header views, and offers static factories that
 * return a bound instance. The layout declares no variables, so the binding only exposes views.
 * The non-deprecated overloads pass DataBindingUtil's default component to deprecated ones that
 * call the ViewDataBinding helpers. Those helpers construct the subclass registered for the layout
 * and fill the final fields once.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

public abstract class JixBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView pill;

  @NonNull
  public final ConstraintLayout top;

  /**
   * Stores the views as passed; the subclass casts them from its bindings array before calling
   * this.
   */
  protected JixBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton, LinearLayout container, ImageView deleteButton, TextView header,
      ImageView pill, ConstraintLayout top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.container = container;
    this.deleteButton = deleteButton;
    this.header = header;
    this.pill = pill;
    this.top = top;
  }

  /**
   * When attachToParent is true the root is added to parent, and this binding, not the parent, is
   * returned.
   */
  @NonNull
  public static JixBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JixBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<JixBottomSheetBinding>inflateInternal(inflater, R.layout.jix_bottom_sheet, parent, attachToParent, component);
  }

  @NonNull
  public static JixBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Detached inflation: no parent supplies layout params, and the caller must attach the root.
   */
  @NonNull
  @Deprecated
  public static JixBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<JixBottomSheetBinding>inflateInternal(inflater, R.layout.jix_bottom_sheet, null, false, component);
  }

  public static JixBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of jix_bottom_sheet for the cast to the returned binding to hold.
   */
  @Deprecated
  public static JixBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    return (JixBottomSheetBinding)bind(component, view, R.layout.jix_bottom_sheet);
  }
}
