/*
 * Holds typed references to the views of the fragment_cv_contact_drawer_container layout, namely a
 * RecyclerView, a SwipeRefreshLayout, a tab layout, a notification-settings text and an
 * illustrated message. It also holds two bindable flags, mIsLoggedIn and mPushEnabled. Static
 * factories inflate that layout or bind an existing view of it, and fall back to
 * DataBindingUtil.getDefaultComponent() when no component is given. The subclass implements both
 * setters and turns the flags into view visibility.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.JixIllustratedMessage;
import dk.obmenex.jobindex.ui.components.JixTabLayout;
import dk.obmenex.jobindex.ui.util.SwipeRefreshLayout;

public abstract class FragmentCvContactDrawerContainerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView cvContactRecycler;

  @NonNull
  public final SwipeRefreshLayout cvContactRefresher;

  @NonNull
  public final JixIllustratedMessage noMessages;

  @NonNull
  public final TextView notificationSettings;

  @NonNull
  public final JixTabLayout tabLayout;

  /**
   * Primitive, so it reads false until setIsLoggedIn is called; there is no unset state.
   */
  @Bindable
  protected boolean mIsLoggedIn;

  /**
   * Also defaults to false; the subclass only consults it when mIsLoggedIn is true.
   */
  @Bindable
  protected boolean mPushEnabled;

  /**
   * Stores the views that the subclass resolved from the inflated hierarchy.
   */
  protected FragmentCvContactDrawerContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView cvContactRecycler, SwipeRefreshLayout cvContactRefresher,
      JixIllustratedMessage noMessages, TextView notificationSettings, JixTabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvContactRecycler = cvContactRecycler;
    this.cvContactRefresher = cvContactRefresher;
    this.noMessages = noMessages;
    this.notificationSettings = notificationSettings;
    this.tabLayout = tabLayout;
  }

  public abstract void setIsLoggedIn(boolean IsLoggedIn);

  public boolean getIsLoggedIn() {
    return mIsLoggedIn;
  }

  public abstract void setPushEnabled(boolean PushEnabled);

  public boolean getPushEnabled() {
    return mPushEnabled;
  }

  /**
   * attachToRoot true adds the new root to root; false uses root only for layout parameters.
   */
  @NonNull
  public static FragmentCvContactDrawerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCvContactDrawerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCvContactDrawerContainerBinding>inflateInternal(inflater, R.layout.fragment_cv_contact_drawer_container, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCvContactDrawerContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the root view is left unattached.
   */
  @NonNull
  @Deprecated
  public static FragmentCvContactDrawerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCvContactDrawerContainerBinding>inflateInternal(inflater, R.layout.fragment_cv_contact_drawer_container, null, false, component);
  }

  public static FragmentCvContactDrawerContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding for view, which is expected to be the root of
   * fragment_cv_contact_drawer_container.
   */
  @Deprecated
  public static FragmentCvContactDrawerContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentCvContactDrawerContainerBinding)bind(component, view, R.layout.fragment_cv_contact_drawer_container);
  }
}
