/*
 * Abstract binding for the jix_bottom_sheet_item layout. It holds final references to the five
 * views of a bottom-sheet row, and its static inflate and bind factories build a binding either
 * from the layout or from a view that is already inflated. The non-deprecated overloads pass
 * DataBindingUtil's default component to their deprecated counterparts. Those counterparts call
 * ViewDataBinding.inflateInternal or bind with R.layout.jix_bottom_sheet_item. A subclass supplies
 * the views through the protected constructor, and because the fields are final they are set
 * exactly once.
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

public abstract class JixBottomSheetItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView leftIcon;

  /**
   * Typed as a plain View, so callers get only the generic View methods unless they cast.
   */
  @NonNull
  public final View rightIcon;

  @NonNull
  public final TextView text;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and each view argument is stored in the
   * field of the same role, so a subclass must pass the views in this order.
   */
  protected JixBottomSheetItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, View divider, ImageView leftIcon, View rightIcon,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.divider = divider;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.text = text;
  }

  @NonNull
  public static JixBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the returned row is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JixBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<JixBottomSheetItemBinding>inflateInternal(inflater, R.layout.jix_bottom_sheet_item, root, attachToRoot, component);
  }

  @NonNull
  public static JixBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JixBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the returned root is detached and has no layout parameters
    // from a parent.
    return ViewDataBinding.<JixBottomSheetItemBinding>inflateInternal(inflater, R.layout.jix_bottom_sheet_item, null, false, component);
  }

  @NonNull
  public static JixBottomSheetItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JixBottomSheetItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for layout jix_bottom_sheet_item, so the view must
    // come from that layout.
    return (JixBottomSheetItemBinding)bind(component, view, R.layout.jix_bottom_sheet_item);
  }
}
