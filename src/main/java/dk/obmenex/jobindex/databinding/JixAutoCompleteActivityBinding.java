/*
 * Holds typed references to the nine views of the jix_auto_complete_activity layout and offers
 * static factories that return a bound instance. Every inflate or bind call ends in the
 * ViewDataBinding helpers, which pick the concrete subclass registered for this layout id and fill
 * these final fields once, in the constructor. The non-deprecated overloads pass DataBindingUtil's
 * default component to their deprecated counterparts, so callers normally use those. The fields
 * never change after construction, so a view reference read from them stays valid for the life of
 * the binding.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.JixAppBar;

/**
 * Instances come only from the factories below, because the constructor is protected and the
 * factories build the layout-specific subclass.
 */
public abstract class JixAutoCompleteActivityBinding extends ViewDataBinding {
  @NonNull
  public final JixAppBar appbar;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout currentSelectedContainer;

  @NonNull
  public final FrameLayout deleteButton;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout resultList;

  @NonNull
  public final View searchIcon;

  @NonNull
  public final EditText searchTextField;

  @NonNull
  public final FrameLayout textFieldHolder;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the subclass shown
   * passes 0. Views arrive already cast and are stored without checks.
   */
  protected JixAutoCompleteActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JixAppBar appbar, ConstraintLayout container, FrameLayout currentSelectedContainer,
      FrameLayout deleteButton, View divider, LinearLayout resultList, View searchIcon,
      EditText searchTextField, FrameLayout textFieldHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.container = container;
    this.currentSelectedContainer = currentSelectedContainer;
    this.deleteButton = deleteButton;
    this.divider = divider;
    this.resultList = resultList;
    this.searchIcon = searchIcon;
    this.searchTextField = searchTextField;
    this.textFieldHolder = textFieldHolder;
  }

  /**
   * Uses the default component; when attachToParent is true the inflated root is added to parent,
   * and the binding, not the parent, is returned.
   */
  @NonNull
  public static JixAutoCompleteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JixAutoCompleteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.jix_auto_complete_activity and returns the binding created
    // for its root; the type argument assumes that layout maps to this class.
    return ViewDataBinding.<JixAutoCompleteActivityBinding>inflateInternal(inflater, R.layout.jix_auto_complete_activity, parent, attachToParent, component);
  }

  @NonNull
  public static JixAutoCompleteActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JixAutoCompleteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the root gets no layout params from a parent, and the
    // caller must add it to a hierarchy itself.
    return ViewDataBinding.<JixAutoCompleteActivityBinding>inflateInternal(inflater, R.layout.jix_auto_complete_activity, null, false, component);
  }

  /**
   * The view must be the root of jix_auto_complete_activity, because the layout id, not the view,
   * selects the binding class that is returned.
   */
  public static JixAutoCompleteActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JixAutoCompleteActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (JixAutoCompleteActivityBinding)bind(component, view, R.layout.jix_auto_complete_activity);
  }
}
