/*
 * Holds the appetizer button row's views and one bindable JobsearchItem, the job the buttons act
 * on. mJob is read by getJob, while setJob is abstract and implemented by the subclass. The static
 * inflate and bind factories create that subclass through ViewDataBinding for
 * R.layout.appetizer_buttons. The overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.data.JobsearchItem;

/**
 * Binding for appetizer_buttons: the row of job actions below an appetizer.
 */
public abstract class AppetizerButtonsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final Button quickApply;

  /**
   * Both dividers, this one and saveJobDivider, are typed as plain View, so only View methods such
   * as setVisibility are available without a cast.
   */
  @NonNull
  public final View quickApplyDivider;

  @NonNull
  public final Button saveJob;

  @NonNull
  public final View saveJobDivider;

  @NonNull
  public final Button showCompanyprofile;

  @NonNull
  public final Button showJob;

  /**
   * Stays null until the subclass's setJob stores a job, so getJob can return null.
   */
  @Bindable
  protected JobsearchItem mJob;

  /**
   * Stores the seven views after the super call. The subclass decides which slot feeds each
   * parameter.
   */
  protected AppetizerButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonContainer, Button quickApply, View quickApplyDivider, Button saveJob,
      View saveJobDivider, Button showCompanyprofile, Button showJob) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContainer = buttonContainer;
    this.quickApply = quickApply;
    this.quickApplyDivider = quickApplyDivider;
    this.saveJob = saveJob;
    this.saveJobDivider = saveJobDivider;
    this.showCompanyprofile = showCompanyprofile;
    this.showJob = showJob;
  }

  /**
   * In the concrete binding shown, this stores the job, observes it and requests a rebind, so the
   * save button text follows it.
   */
  public abstract void setJob(@Nullable JobsearchItem job);

  @Nullable
  public JobsearchItem getJob() {
    return mJob;
  }

  @NonNull
  public static AppetizerButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true, the tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppetizerButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppetizerButtonsBinding>inflateInternal(inflater, R.layout.appetizer_buttons, root, attachToRoot, component);
  }

  @NonNull
  public static AppetizerButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppetizerButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attach false give a detached tree.
    return ViewDataBinding.<AppetizerButtonsBinding>inflateInternal(inflater, R.layout.appetizer_buttons, null, false, component);
  }

  public static AppetizerButtonsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppetizerButtonsBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps an existing view under the appetizer_buttons layout id.
    return (AppetizerButtonsBinding)bind(component, view, R.layout.appetizer_buttons);
  }
}
