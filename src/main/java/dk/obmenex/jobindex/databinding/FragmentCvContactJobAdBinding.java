/*
 * Declares the binding for fragment_cv_contact_job_ad, exposing the company logo ImageView and the
 * surrounding LinearLayout and holding one JobsearchItem variable. The setter is abstract, so how
 * the job's data reaches the views is left to the implementing subclass; getJob returns the last
 * item stored or null. Callers create it with inflate or attach it to an existing view with bind.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.data.JobsearchItem;

/**
 * Binding for fragment_cv_contact_job_ad: the job a CV contact is about, shown as a tappable row.
 */
public abstract class FragmentCvContactJobAdBinding extends ViewDataBinding {
  /**
   * Public and final, set once by the constructor, so callers can work on the logo view directly.
   */
  @NonNull
  public final ImageView companyLogo;

  /**
   * Also handed in by the constructor; callers can attach listeners to the row layout directly.
   */
  @NonNull
  public final LinearLayout cvContactJobViewLayout;

  /**
   * Null until setJob is called.
   */
  @Bindable
  protected JobsearchItem mJob;

  protected FragmentCvContactJobAdBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView companyLogo, LinearLayout cvContactJobViewLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.companyLogo = companyLogo;
    this.cvContactJobViewLayout = cvContactJobViewLayout;
  }

  public abstract void setJob(@Nullable JobsearchItem job);

  @Nullable
  public JobsearchItem getJob() {
    return mJob;
  }

  @NonNull
  public static FragmentCvContactJobAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCvContactJobAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the view is returned unattached, and root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentCvContactJobAdBinding>inflateInternal(inflater, R.layout.fragment_cv_contact_job_ad, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCvContactJobAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCvContactJobAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, no parent layout parameters are applied.
    return ViewDataBinding.<FragmentCvContactJobAdBinding>inflateInternal(inflater, R.layout.fragment_cv_contact_job_ad, null, false, component);
  }

  public static FragmentCvContactJobAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCvContactJobAdBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for the view under fragment_cv_contact_job_ad and casts it.
    return (FragmentCvContactJobAdBinding)bind(component, view, R.layout.fragment_cv_contact_job_ad);
  }
}
