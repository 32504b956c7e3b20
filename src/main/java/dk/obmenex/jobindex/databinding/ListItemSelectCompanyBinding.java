/*
 * Base type for a suggestion row with a single bindable name and no public view fields. The
 * subclass implements setName; getName returns the stored value. Static inflate and bind methods
 * create the binding for the list_item_select_company layout, with or without a parent view. The
 * overloads without a component pass DataBindingUtil's default component.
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
 * Base binding for a company or job title suggestion row.
 */
public abstract class ListItemSelectCompanyBinding extends ViewDataBinding {
  /**
   * Assigned by the subclass in setName; null until a name is set.
   */
  @Bindable
  protected String mName;

  protected ListItemSelectCompanyBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // No view references are passed, because this type exposes no views as fields.
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Null is accepted; how it shows in the row depends on the subclass.
   */
  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  @NonNull
  public static ListItemSelectCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null when attachToRoot is false; with true, the row is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSelectCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates list_item_select_company and returns its binding cast to this type.
    return ViewDataBinding.<ListItemSelectCompanyBinding>inflateInternal(inflater, R.layout.list_item_select_company, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSelectCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSelectCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemSelectCompanyBinding>inflateInternal(inflater, R.layout.list_item_select_company, null, false, component);
  }

  public static ListItemSelectCompanyBinding bind(@NonNull View view) {
    // Wraps a view already inflated from list_item_select_company instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemSelectCompanyBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ListItemSelectCompanyBinding)bind(component, view, R.layout.list_item_select_company);
  }
}
