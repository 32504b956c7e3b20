/*
 * Declares the job agent screen's binding: the included connection error binding, the add button,
 * the refresh layout and the list, plus three bindable flags for the empty, error and logged-in
 * states. Each flag has a getter here and an abstract setter that the concrete subclass
 * implements. The static factories inflate fragment_saved_searches or bind an existing view, and
 * the overloads that take no component pass DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.util.SwipeRefreshLayout;

/**
 * Binding for fragment_saved_searches: the job agent list with its empty, error and logged-out
 * states and the add button.
 */
public abstract class FragmentSavedSearchesBinding extends ViewDataBinding {
  /**
   * This is a child binding, so the error views are reached through its own fields.
   */
  @NonNull
  public final ViewConnectionErrorBinding connectionError;

  @NonNull
  public final FloatingActionButton fabAddJobagent;

  /**
   * This is the SwipeRefreshLayout from ui.util, not the androidx class that the saved jobs list
   * uses.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView savedSearches;

  /**
   * All three flags are false until a setter changes them.
   */
  @Bindable
  protected boolean mIsEmpty;

  @Bindable
  protected boolean mHasError;

  @Bindable
  protected boolean mIsLoggedIn;

  protected FragmentSavedSearchesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewConnectionErrorBinding connectionError,
      FloatingActionButton fabAddJobagent, SwipeRefreshLayout refreshLayout,
      RecyclerView savedSearches) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectionError = connectionError;
    this.fabAddJobagent = fabAddJobagent;
    this.refreshLayout = refreshLayout;
    this.savedSearches = savedSearches;
  }

  public abstract void setIsEmpty(boolean isEmpty);

  /**
   * Returns the stored field; it says nothing about whether the views have been rebound yet.
   */
  public boolean getIsEmpty() {
    return mIsEmpty;
  }

  public abstract void setHasError(boolean hasError);

  public boolean getHasError() {
    return mHasError;
  }

  public abstract void setIsLoggedIn(boolean isLoggedIn);

  public boolean getIsLoggedIn() {
    return mIsLoggedIn;
  }

  @NonNull
  public static FragmentSavedSearchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSavedSearchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root.
    return ViewDataBinding.<FragmentSavedSearchesBinding>inflateInternal(inflater, R.layout.fragment_saved_searches, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSavedSearchesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSavedSearchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSavedSearchesBinding>inflateInternal(inflater, R.layout.fragment_saved_searches, null, false, component);
  }

  public static FragmentSavedSearchesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSavedSearchesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_saved_searches.
    return (FragmentSavedSearchesBinding)bind(component, view, R.layout.fragment_saved_searches);
  }
}
