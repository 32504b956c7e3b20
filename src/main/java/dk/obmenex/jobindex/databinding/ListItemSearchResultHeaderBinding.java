/*
 * Declares the binding for the search result header. It holds the description text and the job
 * agent switch, keeps the last hasJobagent, savingJobagent and canEdit values, and leaves their
 * setters to a subclass. The static inflate and bind methods build or attach the binding for
 * list_item_search_result_header, with the default binding component unless one is passed.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

/**
 * Base binding for the search result header with the description and the job agent switch.
 */
public abstract class ListItemSearchResultHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final SwitchCompat toggleJobagent;

  /**
   * All three flags start false, so each getter returns false until its setter is called.
   */
  @Bindable
  protected boolean mHasJobagent;

  @Bindable
  protected boolean mSavingJobagent;

  @Bindable
  protected boolean mCanEdit;

  /**
   * Subclasses pass in the mapped TextView and SwitchCompat; _localFieldCount is the number of
   * observable slots they register.
   */
  protected ListItemSearchResultHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView description, SwitchCompat toggleJobagent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.toggleJobagent = toggleJobagent;
  }

  public abstract void setHasJobagent(boolean hasJobagent);

  public boolean getHasJobagent() {
    return mHasJobagent;
  }

  public abstract void setSavingJobagent(boolean savingJobagent);

  public boolean getSavingJobagent() {
    return mSavingJobagent;
  }

  public abstract void setCanEdit(boolean canEdit);

  public boolean getCanEdit() {
    return mCanEdit;
  }

  @NonNull
  public static ListItemSearchResultHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSearchResultHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout parameters, and the caller adds the
    // header itself.
    return ViewDataBinding.<ListItemSearchResultHeaderBinding>inflateInternal(inflater, R.layout.list_item_search_result_header, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSearchResultHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSearchResultHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout parameters declared on the header's root are not applied.
    return ViewDataBinding.<ListItemSearchResultHeaderBinding>inflateInternal(inflater, R.layout.list_item_search_result_header, null, false, component);
  }

  public static ListItemSearchResultHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemSearchResultHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing header view in this binding instead of inflating a new one.
    return (ListItemSearchResultHeaderBinding)bind(component, view, R.layout.list_item_search_result_header);
  }
}
