/*
 * Holds final references to the eight views of the policy web page layout: an app bar and a
 * toolbar, a web view with its progress bar, a notification text, a PrimaryButton for accepting, a
 * FrameLayout, and a LinearLayout named coordinator. There are no bindable variables, so the
 * object is a typed view holder plus the static factories. The overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads. Only those
 * deprecated overloads call ViewDataBinding with the layout id.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.AppBarLayout;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.auth.views.PrimaryButton;

/**
 * Abstract binding for R.layout.activity_policy_htmlweb_view; the subclass supplies the views.
 */
public abstract class ActivityPolicyHtmlwebViewBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  /**
   * Typed as LinearLayout, unlike the CoordinatorLayout fields of the same name in the addisplay
   * and appetizer bindings, so code written against those fields does not carry over here.
   */
  @NonNull
  public final LinearLayout coordinator;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView notificationText;

  /**
   * Typed as the app's PrimaryButton, so that class's own methods are reachable without a cast.
   */
  @NonNull
  public final PrimaryButton policyActionAccept;

  @NonNull
  public final ProgressBar policyProgress;

  @NonNull
  public final WebView policyWebview;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The parameters follow field order. The subclass passes each view already cast to the declared
   * type, and this constructor stores it after the super call.
   */
  protected ActivityPolicyHtmlwebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, LinearLayout coordinator, FrameLayout frameLayout,
      TextView notificationText, PrimaryButton policyActionAccept, ProgressBar policyProgress,
      WebView policyWebview, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.frameLayout = frameLayout;
    this.notificationText = notificationText;
    this.policyActionAccept = policyActionAccept;
    this.policyProgress = policyProgress;
    this.policyWebview = policyWebview;
    this.toolbar = toolbar;
  }

  /**
   * Uses the default component. With attachToRoot true, the tree is added to root.
   */
  @NonNull
  public static ActivityPolicyHtmlwebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPolicyHtmlwebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_policy_htmlweb_view and returns its binding as
    // this type.
    return ViewDataBinding.<ActivityPolicyHtmlwebViewBinding>inflateInternal(inflater, R.layout.activity_policy_htmlweb_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPolicyHtmlwebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPolicyHtmlwebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attach false, the result is a detached tree.
    return ViewDataBinding.<ActivityPolicyHtmlwebViewBinding>inflateInternal(inflater, R.layout.activity_policy_htmlweb_view, null, false, component);
  }

  public static ActivityPolicyHtmlwebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPolicyHtmlwebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps an already inflated view under the policy layout id.
    return (ActivityPolicyHtmlwebViewBinding)bind(component, view, R.layout.activity_policy_htmlweb_view);
  }
}
