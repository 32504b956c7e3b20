/*
 * Declares the saved jobs list binding: public handles to the refresher, the recycler and the
 * empty-state message, plus factories that inflate fragment_myjobs_list or bind an existing view.
 * It has no bindable values, so the concrete subclass only maps views and tracks a dirty flag. The
 * overloads that take no component hand DataBindingUtil's default component to the ones that take
 * it.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.JixIllustratedMessage;

/**
 * Binding for fragment_myjobs_list: the refreshable list of saved jobs and its empty state.
 */
public abstract class FragmentMyjobsListBinding extends ViewDataBinding {
  /**
   * These three fields are final and are set once, from the subclass's view slots.
   */
  @NonNull
  public final SwipeRefreshLayout myJobsRefresher;

  @NonNull
  public final RecyclerView myjobsRecycler;

  @NonNull
  public final JixIllustratedMessage noMessages;

  /**
   * The subclass passes the views from its slots 1, 2 and 3 in this order.
   */
  protected FragmentMyjobsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout myJobsRefresher, RecyclerView myjobsRecycler,
      JixIllustratedMessage noMessages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myJobsRefresher = myJobsRefresher;
    this.myjobsRecycler = myjobsRecycler;
    this.noMessages = noMessages;
  }

  @NonNull
  public static FragmentMyjobsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyjobsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding attached to it.
    return ViewDataBinding.<FragmentMyjobsListBinding>inflateInternal(inflater, R.layout.fragment_myjobs_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyjobsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyjobsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyjobsListBinding>inflateInternal(inflater, R.layout.fragment_myjobs_list, null, false, component);
  }

  public static FragmentMyjobsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyjobsListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_myjobs_list.
    return (FragmentMyjobsListBinding)bind(component, view, R.layout.fragment_myjobs_list);
  }
}
