/*
 * Ties the expandable_category_group layout to a SuperCategory and an int count of selected
 * sub-categories. It keeps no view fields of its own. The setters are abstract for a subclass to
 * implement, and the getters return the stored values. The inflate and bind overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the ones that take it.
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
import dk.obmenex.jobindex.data.SuperCategory;

/**
 * Base binding for a super-category row with its count of selected sub-categories.
 */
public abstract class ExpandableCategoryGroupBinding extends ViewDataBinding {
  /**
   * Null until setSupercat runs.
   */
  @Bindable
  protected SuperCategory mSupercat;

  /**
   * Defaults to 0 before setSelected is first called, the same value as an empty selection.
   */
  @Bindable
  protected int mSelected;

  protected ExpandableCategoryGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // Unlike the entry row binding, no view references are passed up, so outside code reaches this
    // row's views only through getRoot().
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSupercat(@Nullable SuperCategory supercat);

  @Nullable
  public SuperCategory getSupercat() {
    return mSupercat;
  }

  public abstract void setSelected(int selected);

  public int getSelected() {
    return mSelected;
  }

  @NonNull
  public static ExpandableCategoryGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExpandableCategoryGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout parameters and the
    // view is returned unattached.
    return ViewDataBinding.<ExpandableCategoryGroupBinding>inflateInternal(inflater, R.layout.expandable_category_group, root, attachToRoot, component);
  }

  @NonNull
  public static ExpandableCategoryGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExpandableCategoryGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the view is created without parent layout parameters.
    return ViewDataBinding.<ExpandableCategoryGroupBinding>inflateInternal(inflater, R.layout.expandable_category_group, null, false, component);
  }

  public static ExpandableCategoryGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExpandableCategoryGroupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the existing binding for the view against expandable_category_group and casts it.
    return (ExpandableCategoryGroupBinding)bind(component, view, R.layout.expandable_category_group);
  }
}
