/*
 * Declares the binding for the fragment_myjobs layout. It holds the content container, the
 * included filter and list bindings, a shadow view and the tab bar, plus two bindable values: a
 * job-count text and a logged-in flag. A concrete subclass supplies the setters, and the getters
 * here return the stored fields. The static inflate and bind methods create or attach a binding;
 * the overloads without a component pass DataBindingUtil's default component to the deprecated
 * ones.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.JixTabLayout;

public abstract class FragmentMyjobsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout myjobsContent;

  @NonNull
  public final FragmentMyjobsFilterBinding myjobsFilter;

  @NonNull
  public final FragmentMyjobsListBinding myjobsListPart;

  @NonNull
  public final View myjobsShadow;

  @NonNull
  public final JixTabLayout tabLayout;

  /**
   * Returned by getJobCount. It changes only through the subclass's setJobCount.
   */
  @Bindable
  protected String mJobCount;

  @Bindable
  protected boolean mIsLoggedIn;

  /**
   * _localFieldCount is passed to the base class as the number of observable slots, and each view
   * argument is stored in its public field.
   */
  protected FragmentMyjobsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout myjobsContent, FragmentMyjobsFilterBinding myjobsFilter,
      FragmentMyjobsListBinding myjobsListPart, View myjobsShadow, JixTabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myjobsContent = myjobsContent;
    this.myjobsFilter = myjobsFilter;
    this.myjobsListPart = myjobsListPart;
    this.myjobsShadow = myjobsShadow;
    this.tabLayout = tabLayout;
  }

  public abstract void setJobCount(@Nullable String jobCount);

  @Nullable
  public String getJobCount() {
    return mJobCount;
  }

  public abstract void setIsLoggedIn(boolean isLoggedIn);

  public boolean getIsLoggedIn() {
    return mIsLoggedIn;
  }

  @NonNull
  public static FragmentMyjobsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyjobsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root. Otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentMyjobsBinding>inflateInternal(inflater, R.layout.fragment_myjobs, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyjobsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyjobsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.<FragmentMyjobsBinding>inflateInternal(inflater, R.layout.fragment_myjobs, null, false, component);
  }

  @NonNull
  public static FragmentMyjobsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyjobsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_myjobs layout for this cast to succeed.
    return (FragmentMyjobsBinding)bind(component, view, R.layout.fragment_myjobs);
  }
}
