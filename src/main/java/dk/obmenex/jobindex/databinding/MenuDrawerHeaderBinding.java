/*
 * Base type for the drawer header layout binding, holding the avatar view and the isLoggedIn
 * value. Its static inflate and bind methods create the concrete binding for
 * R.layout.menu_drawer_header. Overloads without a component argument pass DataBindingUtil's
 * default component to the Object-typed overloads, which do the work through ViewDataBinding. The
 * setter is abstract, so a subclass decides how a new value reaches the views.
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
import dk.obmenex.jobindex.ui.components.JixAvatar;

public abstract class MenuDrawerHeaderBinding extends ViewDataBinding {
  @NonNull
  public final JixAvatar headerAvatar;

  /**
   * Marked bindable so changes to it can be notified as a property. MenuDrawerHeaderBindingImpl
   * writes it in its setter and reads it when binding views.
   */
  @Bindable
  protected boolean mIsLoggedIn;

  protected MenuDrawerHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JixAvatar headerAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerAvatar = headerAvatar;
  }

  public abstract void setIsLoggedIn(boolean isLoggedIn);

  public boolean getIsLoggedIn() {
    return mIsLoggedIn;
  }

  @NonNull
  public static MenuDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.*, root, attachToRoot, component)
   *     instead
   */
  @NonNull
  @Deprecated
  public static MenuDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MenuDrawerHeaderBinding>inflateInternal(inflater, R.layout.menu_drawer_header, root, attachToRoot, component);
  }

  @NonNull
  public static MenuDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.*, component) instead
   */
  @NonNull
  @Deprecated
  public static MenuDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Never attaches to a parent, in line with the single-argument inflate that calls it.
    return ViewDataBinding.<MenuDrawerHeaderBinding>inflateInternal(inflater, R.layout.menu_drawer_header, null, false, component);
  }

  @NonNull
  public static MenuDrawerHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component) instead
   */
  @Deprecated
  public static MenuDrawerHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view passed in must come from
    // R.layout.menu_drawer_header.
    return (MenuDrawerHeaderBinding)bind(component, view, R.layout.menu_drawer_header);
  }
}
