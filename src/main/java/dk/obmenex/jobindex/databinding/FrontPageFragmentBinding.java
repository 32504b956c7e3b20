/*
 * Binds the front_page_fragment layout to typed view references: a LinearLayout container, a user
 * dashboard, four call-to-action menu items and a login message. Each static inflate and bind
 * factory passes the front_page_fragment layout id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. The binding registered for that layout then builds the instance and passes
 * its views to the protected constructor. The view fields are final and are set only once, by that
 * constructor.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.JixCtaMenuItem;
import dk.obmenex.jobindex.ui.components.JixIllustratedMessage;
import dk.obmenex.jobindex.ui.components.JixUserDashboard;

public abstract class FrontPageFragmentBinding extends ViewDataBinding {
  @NonNull
  public final JixCtaMenuItem applicationsButton;

  @NonNull
  public final JixCtaMenuItem contactsButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final JixCtaMenuItem jobagentButton;

  @NonNull
  public final JixCtaMenuItem latestSearchButton;

  @NonNull
  public final JixIllustratedMessage loginMessage;

  @NonNull
  public final JixUserDashboard userDashboard;

  /**
   * Takes views the subclass has already found in the layout. _bindingComponent, _root and
   * _localFieldCount go to the ViewDataBinding constructor unchanged.
   */
  protected FrontPageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JixCtaMenuItem applicationsButton, JixCtaMenuItem contactsButton, LinearLayout container,
      JixCtaMenuItem jobagentButton, JixCtaMenuItem latestSearchButton,
      JixIllustratedMessage loginMessage, JixUserDashboard userDashboard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applicationsButton = applicationsButton;
    this.contactsButton = contactsButton;
    this.container = container;
    this.jobagentButton = jobagentButton;
    this.latestSearchButton = latestSearchButton;
    this.loginMessage = loginMessage;
    this.userDashboard = userDashboard;
  }

  @NonNull
  public static FrontPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses DataBindingUtil's default component, which is whatever component was set process-wide
    // and may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FrontPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // parent supplies layout params for the root even when attachToParent is false, so passing it
    // without attaching still affects how the root is measured.
    return ViewDataBinding.<FrontPageFragmentBinding>inflateInternal(inflater, R.layout.front_page_fragment, parent, attachToParent, component);
  }

  @NonNull
  public static FrontPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the parent-less deprecated overload, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FrontPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the root gets no layout params from a container until a
    // caller adds it somewhere.
    return ViewDataBinding.<FrontPageFragmentBinding>inflateInternal(inflater, R.layout.front_page_fragment, null, false, component);
  }

  @NonNull
  public static FrontPageFragmentBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from front_page_fragment, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FrontPageFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the binding registered for front_page_fragment being a
    // FrontPageFragmentBinding.
    return (FrontPageFragmentBinding)bind(component, view, R.layout.front_page_fragment);
  }
}
