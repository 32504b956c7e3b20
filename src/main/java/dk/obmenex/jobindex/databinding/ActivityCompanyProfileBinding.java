/*
 * Exposes the company profile screen's four views as final fields. It creates a binding either by
 * inflating R.layout.activity_company_profile or by binding an existing view. The public overloads
 * fill in DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take
 * an explicit component.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import dk.obmenex.jobindex.R;

/**
 * Binding for activity_company_profile: toolbar, page tabs, the page ViewPager and a progress bar
 * shown while the profile loads.
 */
public abstract class ActivityCompanyProfileBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The views arrive already found by the subclass. This constructor only stores them, after
   * ViewDataBinding has recorded the component, the root and the count of observed local fields.
   */
  protected ActivityCompanyProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewPager pager, ProgressBar progressbar, TabLayout tabLayout,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
    this.progressbar = progressbar;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  /**
   * Uses the default component. With attachToRoot true, the inflated tree joins root.
   */
  @NonNull
  public static ActivityCompanyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompanyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCompanyProfileBinding>inflateInternal(inflater, R.layout.activity_company_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCompanyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompanyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the caller receives a detached tree to place itself.
    return ViewDataBinding.<ActivityCompanyProfileBinding>inflateInternal(inflater, R.layout.activity_company_profile, null, false, component);
  }

  public static ActivityCompanyProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCompanyProfileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Maps an existing view under the company profile layout id instead of inflating a new one.
    return (ActivityCompanyProfileBinding)bind(component, view, R.layout.activity_company_profile);
  }
}
