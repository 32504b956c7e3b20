/*
 * Declares the filter row's binding: public handles to the sort spinner and its container, the
 * bindable jobCount value, and static factories that inflate the layout or bind an existing view.
 * Each inflate or bind overload that takes no component hands DataBindingUtil's default component
 * to the overload that takes one. The concrete subclass supplies setJobCount.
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
import dk.obmenex.jobindex.ui.components.JixSpinner;

/**
 * Binding for fragment_myjobs_filter: the job count and the sort spinner above the saved jobs.
 */
public abstract class FragmentMyjobsFilterBinding extends ViewDataBinding {
  @NonNull
  public final JixSpinner myJobSortingSpinner;

  @NonNull
  public final LinearLayout myJobSortingSpinnerContainer;

  /**
   * Read through getJobCount; the subclass setter writes it before marking it dirty.
   */
  @Bindable
  protected String mJobCount;

  /**
   * _localFieldCount is the number of observed fields, and the subclass passes 0.
   */
  protected FragmentMyjobsFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, JixSpinner myJobSortingSpinner,
      LinearLayout myJobSortingSpinnerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myJobSortingSpinner = myJobSortingSpinner;
    this.myJobSortingSpinnerContainer = myJobSortingSpinnerContainer;
  }

  /**
   * In the subclass, a null or empty value hides the count text on the next bind.
   */
  public abstract void setJobCount(@Nullable String jobCount);

  @Nullable
  public String getJobCount() {
    return mJobCount;
  }

  @NonNull
  public static FragmentMyjobsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyjobsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_myjobs_filter and returns its binding; when attachToRoot is true, the view
    // is added to root.
    return ViewDataBinding.<FragmentMyjobsFilterBinding>inflateInternal(inflater, R.layout.fragment_myjobs_filter, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyjobsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyjobsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the view is inflated detached, so no parent's layout params
    // are applied.
    return ViewDataBinding.<FragmentMyjobsFilterBinding>inflateInternal(inflater, R.layout.fragment_myjobs_filter, null, false, component);
  }

  public static FragmentMyjobsFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyjobsFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes that view came from
    // fragment_myjobs_filter.
    return (FragmentMyjobsFilterBinding)bind(component, view, R.layout.fragment_myjobs_filter);
  }
}
