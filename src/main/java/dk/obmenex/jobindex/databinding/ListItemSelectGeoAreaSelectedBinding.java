/*
 * Base type for a selected area row that holds a name, an integer type id and the delete icon with
 * its surrounding frame. The subclass implements the setters; the getters return the stored
 * fields. Static inflate and bind methods create the binding for
 * list_item_select_geo_area_selected. The overloads without a component pass DataBindingUtil's
 * default component.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

/**
 * Base binding for a selected area row with a delete icon.
 */
public abstract class ListItemSelectGeoAreaSelectedBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor; callers can reach the icon through this field, for example
   * to attach a listener.
   */
  @NonNull
  public final ImageView deleteImageView;

  /**
   * The frame around deleteImageView, exposed separately from the icon.
   */
  @NonNull
  public final FrameLayout deleteImageViewTouchArea;

  /**
   * CharSequence, so styled text as well as plain strings can be stored.
   */
  @Bindable
  protected CharSequence mName;

  /**
   * A primitive int, read as 0 until setTypeId stores a value.
   */
  @Bindable
  protected int mTypeId;

  /**
   * The two views come from the subclass, which finds them by id while mapping the root.
   */
  protected ListItemSelectGeoAreaSelectedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView deleteImageView, FrameLayout deleteImageViewTouchArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteImageView = deleteImageView;
    this.deleteImageViewTouchArea = deleteImageViewTouchArea;
  }

  public abstract void setName(@Nullable CharSequence name);

  @Nullable
  public CharSequence getName() {
    return mName;
  }

  /**
   * Whether storing a type id changes any view is up to the subclass.
   */
  public abstract void setTypeId(int typeId);

  public int getTypeId() {
    return mTypeId;
  }

  @NonNull
  public static ListItemSelectGeoAreaSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the row is added to root; otherwise the row is returned detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSelectGeoAreaSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates list_item_select_geo_area_selected and casts its binding to this
    // type.
    return ViewDataBinding.<ListItemSelectGeoAreaSelectedBinding>inflateInternal(inflater, R.layout.list_item_select_geo_area_selected, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSelectGeoAreaSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSelectGeoAreaSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemSelectGeoAreaSelectedBinding>inflateInternal(inflater, R.layout.list_item_select_geo_area_selected, null, false, component);
  }

  public static ListItemSelectGeoAreaSelectedBinding bind(@NonNull View view) {
    // The view must come from list_item_select_geo_area_selected, because the result is cast to
    // this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemSelectGeoAreaSelectedBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ListItemSelectGeoAreaSelectedBinding)bind(component, view, R.layout.list_item_select_geo_area_selected);
  }
}
