/*
 * Declares the binding for one saved-search row. It holds the edit and bell ImageViews and the
 * last name, description lines and agent flag given to it, and it leaves the setters to a
 * subclass. The static inflate and bind methods create or attach the binding for
 * list_item_saved_search, using the default binding component unless one is given.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import dk.obmenex.jobindex.R;

/**
 * Binding for list_item_saved_search: one job agent row with its name, description and the
 * bell and edit buttons.
 */
public abstract class ListItemSavedSearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actionEditJobagent;

  @NonNull
  public final ImageView actionJobagent;

  @Bindable
  protected String mName;

  @Bindable
  protected List<String> mDescription;

  @Bindable
  protected boolean mHasJobagent;

  /**
   * Subclasses pass in the two mapped views; _localFieldCount is the number of observable slots
   * they register.
   */
  protected ListItemSavedSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actionEditJobagent, ImageView actionJobagent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionEditJobagent = actionEditJobagent;
    this.actionJobagent = actionJobagent;
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    // Returns the value last given to setName, or null before any.
    return mName;
  }

  public abstract void setDescription(@Nullable List<String> description);

  @Nullable
  public List<String> getDescription() {
    return mDescription;
  }

  public abstract void setHasJobagent(boolean hasJobagent);

  public boolean getHasJobagent() {
    // Returns false until setHasJobagent is called.
    return mHasJobagent;
  }

  @NonNull
  public static ListItemSavedSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSavedSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates list_item_saved_search and builds its binding; with attachToRoot
    // false, the parent only supplies layout parameters.
    return ViewDataBinding.<ListItemSavedSearchBinding>inflateInternal(inflater, R.layout.list_item_saved_search, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSavedSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSavedSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attach leaves the row unattached, for the caller to add.
    return ViewDataBinding.<ListItemSavedSearchBinding>inflateInternal(inflater, R.layout.list_item_saved_search, null, false, component);
  }

  public static ListItemSavedSearchBinding bind(@NonNull View view) {
    // Wraps an already inflated row view in this binding, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemSavedSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemSavedSearchBinding)bind(component, view, R.layout.list_item_saved_search);
  }
}
