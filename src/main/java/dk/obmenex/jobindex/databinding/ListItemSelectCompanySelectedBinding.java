/*
 * Base type for a selected-item row that holds a name, an integer type id and two view references:
 * the delete icon and the frame around it. The subclass implements both setters; the getters
 * return the stored fields. Static inflate and bind methods create the binding for
 * list_item_select_company_selected. The overloads without a component pass DataBindingUtil's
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
 * Base binding for a selected company or job title row with a delete icon.
 */
public abstract class ListItemSelectCompanySelectedBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the views the subclass has mapped; callers can attach
   * listeners through these fields.
   */
  @NonNull
  public final ImageView deleteImageView;

  /**
   * The frame that holds deleteImageView; it is a separate view from the icon.
   */
  @NonNull
  public final FrameLayout deleteImageViewTouchArea;

  @Bindable
  protected String mName;

  /**
   * A primitive int, so getTypeId returns 0 until setTypeId is called.
   */
  @Bindable
  protected int mTypeId;

  /**
   * The two views come in as arguments because the subclass finds them by id while mapping the
   * root.
   */
  protected ListItemSelectCompanySelectedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView deleteImageView, FrameLayout deleteImageViewTouchArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteImageView = deleteImageView;
    this.deleteImageViewTouchArea = deleteImageViewTouchArea;
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  /**
   * The subclass decides whether a new type id causes any view update.
   */
  public abstract void setTypeId(int typeId);

  public int getTypeId() {
    return mTypeId;
  }

  @NonNull
  public static ListItemSelectCompanySelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the row is added to root; with false, root only supplies layout
    // parameters when it is not null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSelectCompanySelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates list_item_select_company_selected and casts its binding to this
    // type.
    return ViewDataBinding.<ListItemSelectCompanySelectedBinding>inflateInternal(inflater, R.layout.list_item_select_company_selected, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSelectCompanySelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSelectCompanySelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemSelectCompanySelectedBinding>inflateInternal(inflater, R.layout.list_item_select_company_selected, null, false, component);
  }

  public static ListItemSelectCompanySelectedBinding bind(@NonNull View view) {
    // The view must come from list_item_select_company_selected, since the result is cast to this
    // type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemSelectCompanySelectedBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ListItemSelectCompanySelectedBinding)bind(component, view, R.layout.list_item_select_company_selected);
  }
}
