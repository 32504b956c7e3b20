/*
 * Abstract data-binding base for the support_fragment layout. It exposes the container, the FAQ
 * call-to-action item, the help container and the email and phone menu items as public final
 * fields, and it declares no bindable variables. The inflate and bind overloads route to
 * ViewDataBinding with R.layout.support_fragment, using DataBindingUtil's default component unless
 * a component is given.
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
import dk.obmenex.jobindex.ui.components.JixMenuItem;

public abstract class SupportFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final JixCtaMenuItem faqContainer;

  @NonNull
  public final LinearLayout helpContainer;

  @NonNull
  public final JixMenuItem helpEmail;

  @NonNull
  public final JixMenuItem helpPhone;

  /**
   * _localFieldCount is passed to ViewDataBinding. The views arrive in the order the generated
   * subclass reads them from its bindings array.
   */
  protected SupportFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, JixCtaMenuItem faqContainer, LinearLayout helpContainer,
      JixMenuItem helpEmail, JixMenuItem helpPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.faqContainer = faqContainer;
    this.helpContainer = helpContainer;
    this.helpEmail = helpEmail;
    this.helpPhone = helpPhone;
  }

  @NonNull
  public static SupportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SupportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through unchanged to inflateInternal.
    return ViewDataBinding.<SupportFragmentBinding>inflateInternal(inflater, R.layout.support_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SupportFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SupportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must add getRoot() itself.
    return ViewDataBinding.<SupportFragmentBinding>inflateInternal(inflater, R.layout.support_fragment, null, false, component);
  }

  public static SupportFragmentBinding bind(@NonNull View view) {
    // Binds an already inflated support_fragment view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SupportFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from the support_fragment layout.
    return (SupportFragmentBinding)bind(component, view, R.layout.support_fragment);
  }
}
