/*
 * Exposes final references to the four id'd views of application_overview_fragment and one
 * bindable boolean, mIsLoggedIn, whose setter a concrete subclass implements to mark it dirty and
 * rebind. All static factories funnel into ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with this layout's resource id, so the data binding framework chooses and builds the concrete
 * class. Overloads without a component pass DataBindingUtil.getDefaultComponent().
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.JixIllustratedMessage;
import dk.obmenex.jobindex.ui.components.JixTabLayout;

/**
 * Binding for application_overview_fragment: active/ended tabs over the refreshable list of
 * applications, its empty state, and a login message while logged out.
 */
public abstract class ApplicationOverviewFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView applicationOverviewRecyclerview;

  @NonNull
  public final SwipeRefreshLayout applicationOverviewRefresher;

  @NonNull
  public final JixIllustratedMessage noMessages;

  @NonNull
  public final JixTabLayout tabLayout;

  /**
   * Written only by the subclass setter; getIsLoggedIn returns it as is, so it reads false until
   * the first set.
   */
  @Bindable
  protected boolean mIsLoggedIn;

  /**
   * Takes views the subclass has already located and stores each once in a final field;
   * _localFieldCount tells the base class how many observable fields to track.
   */
  protected ApplicationOverviewFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView applicationOverviewRecyclerview,
      SwipeRefreshLayout applicationOverviewRefresher, JixIllustratedMessage noMessages,
      JixTabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applicationOverviewRecyclerview = applicationOverviewRecyclerview;
    this.applicationOverviewRefresher = applicationOverviewRefresher;
    this.noMessages = noMessages;
    this.tabLayout = tabLayout;
  }

  public abstract void setIsLoggedIn(boolean isLoggedIn);

  public boolean getIsLoggedIn() {
    return mIsLoggedIn;
  }

  @NonNull
  public static ApplicationOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApplicationOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a parent with attachToRoot false resolves the root's layout_ attributes without
    // adding the view; with true, the inflated tree is added to root.
    return ViewDataBinding.<ApplicationOverviewFragmentBinding>inflateInternal(inflater, R.layout.application_overview_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ApplicationOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApplicationOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout_ attributes on the root element are not turned into layout
    // parameters until the caller adds the view somewhere.
    return ViewDataBinding.<ApplicationOverviewFragmentBinding>inflateInternal(inflater, R.layout.application_overview_fragment, null, false, component);
  }

  public static ApplicationOverviewFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ApplicationOverviewFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of an inflated application_overview_fragment.
    return (ApplicationOverviewFragmentBinding)bind(component, view, R.layout.application_overview_fragment);
  }
}
