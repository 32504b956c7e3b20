/*
 * Declares the typed binding for the list_section_geo layout. It exposes the arrow ImageView and
 * holds two bindable values: a nullable name and a showArrow flag. The setters are abstract, so
 * the subclass can flag and schedule a rebind, and the getters return the stored fields. The
 * static inflate and bind overloads reach the data binding library with the layout id; those
 * without a component use DataBindingUtil's default component.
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

import dk.obmenex.jobindex.R;

/**
 * Base binding for a section header in the pick dialogs, with an optional expand arrow.
 */
public abstract class ListSectionGeoBinding extends ViewDataBinding {
  /**
   * Exposed so callers can reach the arrow view. The subclass sets its visibility from showArrow,
   * so a visibility set by hand is overwritten whenever showArrow or "all" is dirty at a rebind.
   */
  @NonNull
  public final ImageView searchwordsArrow;

  @Bindable
  protected String mName;

  /**
   * A primitive, so it reads false until a setter runs.
   */
  @Bindable
  protected boolean mShowArrow;

  /**
   * The arrow is the only view handed up. The subclass keeps the other views of the layout to
   * itself.
   */
  protected ListSectionGeoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView searchwordsArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchwordsArrow = searchwordsArrow;
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  /**
   * Implementations record the flag and schedule a rebind. The arrow changes only when
   * executeBindings runs.
   */
  public abstract void setShowArrow(boolean showArrow);

  public boolean getShowArrow() {
    // Returns the stored flag, not the arrow's current visibility.
    return mShowArrow;
  }

  @NonNull
  public static ListSectionGeoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListSectionGeoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ListSectionGeoBinding>inflateInternal(inflater, R.layout.list_section_geo, root, attachToRoot, component);
  }

  @NonNull
  public static ListSectionGeoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListSectionGeoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListSectionGeoBinding>inflateInternal(inflater, R.layout.list_section_geo, null, false, component);
  }

  public static ListSectionGeoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListSectionGeoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view whose layout is list_section_geo.
    return (ListSectionGeoBinding)bind(component, view, R.layout.list_section_geo);
  }
}
