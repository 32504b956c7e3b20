/*
 * Base type for an area suggestion row with three bindable values: a name, a type string and an
 * integer type id. It exposes no view fields. The subclass implements the setters; the getters
 * return the stored values. Static inflate and bind methods create the binding for
 * list_item_select_geo_area, with the overloads without a component passing DataBindingUtil's
 * default component.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

/**
 * Base binding for an area suggestion row with its type label.
 */
public abstract class ListItemSelectGeoAreaBinding extends ViewDataBinding {
  /**
   * Typed as CharSequence, so text with spans can be passed as well as a plain String.
   */
  @Bindable
  protected CharSequence mName;

  @Bindable
  protected String mType;

  /**
   * A primitive, so getTypeId returns 0 before any setTypeId call.
   */
  @Bindable
  protected int mTypeId;

  protected ListItemSelectGeoAreaBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // No views are handed to the base class; the subclass holds its own references.
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Null is accepted; the subclass passes the value on to a text view.
   */
  public abstract void setName(@Nullable CharSequence name);

  @Nullable
  public CharSequence getName() {
    return mName;
  }

  public abstract void setType(@Nullable String type);

  @Nullable
  public String getType() {
    return mType;
  }

  /**
   * The subclass decides which view receives this id.
   */
  public abstract void setTypeId(int typeId);

  public int getTypeId() {
    return mTypeId;
  }

  @NonNull
  public static ListItemSelectGeoAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null when attachToRoot is false; with true, the row is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSelectGeoAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates list_item_select_geo_area and casts its binding to this type.
    return ViewDataBinding.<ListItemSelectGeoAreaBinding>inflateInternal(inflater, R.layout.list_item_select_geo_area, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSelectGeoAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSelectGeoAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemSelectGeoAreaBinding>inflateInternal(inflater, R.layout.list_item_select_geo_area, null, false, component);
  }

  public static ListItemSelectGeoAreaBinding bind(@NonNull View view) {
    // Wraps an already inflated list_item_select_geo_area view rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemSelectGeoAreaBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ListItemSelectGeoAreaBinding)bind(component, view, R.layout.list_item_select_geo_area);
  }
}
