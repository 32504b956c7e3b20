/*
 * Ties the expandable_category_entry layout to two bindable values, a SubCategory and a selected
 * flag, and exposes the row's CheckBox. Callers create it through the inflate overloads or attach
 * it to an already inflated view with bind. Every overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the one that takes it. The setters are abstract, so the
 * implementing subclass decides how a change reaches the views, while the getters return the last
 * value stored.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.data.SubCategory;

/**
 * Base binding for a selectable sub-category row.
 */
public abstract class ExpandableCategoryEntryBinding extends ViewDataBinding {
  /**
   * Set once by the constructor and never reassigned; outside code can use the CheckBox directly
   * alongside the checked state the binding writes.
   */
  @NonNull
  public final CheckBox checkedView;

  /**
   * Null until setSubcat is called; getSubcat returns whatever was last passed, including null.
   */
  @Bindable
  protected SubCategory mSubcat;

  /**
   * A primitive, so it reads false before setIsSelected is first called.
   */
  @Bindable
  protected boolean mIsSelected;

  protected ExpandableCategoryEntryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkedView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkedView = checkedView;
  }

  public abstract void setSubcat(@Nullable SubCategory subcat);

  @Nullable
  public SubCategory getSubcat() {
    return mSubcat;
  }

  public abstract void setIsSelected(boolean isSelected);

  public boolean getIsSelected() {
    return mIsSelected;
  }

  @NonNull
  public static ExpandableCategoryEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExpandableCategoryEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding; with attachToRoot false the view is not added
    // to root, which then only supplies layout parameters.
    return ViewDataBinding.<ExpandableCategoryEntryBinding>inflateInternal(inflater, R.layout.expandable_category_entry, root, attachToRoot, component);
  }

  @NonNull
  public static ExpandableCategoryEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExpandableCategoryEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is detached and carries no parent
    // layout parameters.
    return ViewDataBinding.<ExpandableCategoryEntryBinding>inflateInternal(inflater, R.layout.expandable_category_entry, null, false, component);
  }

  public static ExpandableCategoryEntryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExpandableCategoryEntryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for the view under the expandable_category_entry layout id and casts it
    // to this type.
    return (ExpandableCategoryEntryBinding)bind(component, view, R.layout.expandable_category_entry);
  }
}
