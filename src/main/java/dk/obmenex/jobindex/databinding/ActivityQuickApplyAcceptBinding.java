/*
 * Typed holder for the quick apply accept screen: an app bar, a container LinearLayout, a heading
 * text, a FragmentContainerView, the terms CheckBox and the continue JixButton. There is no
 * bindable variable, so nothing in this class pushes data into the views. Instances come from the
 * static inflate and bind methods. The default-component overloads among them forward to the
 * deprecated ones that carry an explicit component.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.JixAppBar;
import dk.obmenex.jobindex.ui.components.JixButton;

/**
 * Abstract binding for R.layout.activity_quick_apply_accept; the subclass supplies the views.
 */
public abstract class ActivityQuickApplyAcceptBinding extends ViewDataBinding {
  @NonNull
  public final JixAppBar appbar;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final JixButton continueButton;

  @NonNull
  public final TextView headingTag;

  /**
   * Because this is a FragmentContainerView, the fragment it hosts is handled by the fragment
   * manager, not through this binding.
   */
  @NonNull
  public final FragmentContainerView overviewFragment;

  /**
   * Exposed as a plain field. The binding keeps no link between this checkbox and continueButton,
   * so any such rule must be set up by the code holding the binding.
   */
  @NonNull
  public final CheckBox termsCheckbox;

  /**
   * Stores the views in field order after the super call. The subclass decides which slot feeds
   * each parameter.
   */
  protected ActivityQuickApplyAcceptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JixAppBar appbar, LinearLayout container, JixButton continueButton, TextView headingTag,
      FragmentContainerView overviewFragment, CheckBox termsCheckbox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.container = container;
    this.continueButton = continueButton;
    this.headingTag = headingTag;
    this.overviewFragment = overviewFragment;
    this.termsCheckbox = termsCheckbox;
  }

  /**
   * Uses the default component. With attachToRoot true, the tree is added to root.
   */
  @NonNull
  public static ActivityQuickApplyAcceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuickApplyAcceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload and the two-argument one below are the only ones that name
    // R.layout.activity_quick_apply_accept for inflation.
    return ViewDataBinding.<ActivityQuickApplyAcceptBinding>inflateInternal(inflater, R.layout.activity_quick_apply_accept, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuickApplyAcceptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuickApplyAcceptBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attach false yields a detached tree.
    return ViewDataBinding.<ActivityQuickApplyAcceptBinding>inflateInternal(inflater, R.layout.activity_quick_apply_accept, null, false, component);
  }

  public static ActivityQuickApplyAcceptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuickApplyAcceptBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps an existing view under the quick apply accept layout id.
    return (ActivityQuickApplyAcceptBinding)bind(component, view, R.layout.activity_quick_apply_accept);
  }
}
