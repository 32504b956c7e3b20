/*
 * Base type for a row with no bindable values and no exposed views. It only provides the static
 * ways to inflate list_item_show_more or bind an existing view of it. The overloads without a
 * component pass DataBindingUtil's default component.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

/**
 * Base binding for the "show more" row under the saved searches.
 */
public abstract class ListItemShowMoreBinding extends ViewDataBinding {
  /**
   * The subclass supplies the local field count; this type adds no fields of its own.
   */
  protected ListItemShowMoreBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ListItemShowMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the row is added to root; otherwise the row is returned detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemShowMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates list_item_show_more by resource id and casts its binding to this
    // type.
    return ViewDataBinding.<ListItemShowMoreBinding>inflateInternal(inflater, R.layout.list_item_show_more, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemShowMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout parameters are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemShowMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemShowMoreBinding>inflateInternal(inflater, R.layout.list_item_show_more, null, false, component);
  }

  public static ListItemShowMoreBinding bind(@NonNull View view) {
    // Wraps a view already inflated from list_item_show_more rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemShowMoreBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast fails if the view was not inflated from list_item_show_more.
    return (ListItemShowMoreBinding)bind(component, view, R.layout.list_item_show_more);
  }
}
