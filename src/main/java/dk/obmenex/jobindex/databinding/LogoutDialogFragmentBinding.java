/*
 * Exposes the four views of the logout dialog layout as typed final fields: a dismiss icon, a
 * header text, a logout button and a message component. It declares no bindable variables, so
 * callers work with these views directly. The static inflate and bind overloads all end in the
 * data binding library with R.layout.logout_dialog_fragment, which selects the concrete class. The
 * overloads without a component use DataBindingUtil's default component.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.JixButton;
import dk.obmenex.jobindex.ui.components.JixIllustratedMessage;
import dk.obmenex.jobindex.ui.components.JixRoundIcon;

/**
 * Abstract binding for R.layout.logout_dialog_fragment; the subclass supplies the views.
 */
public abstract class LogoutDialogFragmentBinding extends ViewDataBinding {
  /**
   * Typed as JixRoundIcon, so the layout must hold a view of that class at this position for the
   * subclass's assignment to succeed.
   */
  @NonNull
  public final JixRoundIcon logoutDialogFragmentDismiss;

  @NonNull
  public final TextView logoutDialogFragmentHeader;

  @NonNull
  public final JixButton logoutDialogFragmentLogoutButton;

  /**
   * The message is a JixIllustratedMessage, so it is reached through that component's own API.
   */
  @NonNull
  public final JixIllustratedMessage logoutDialogFragmentMessage;

  /**
   * Each view is assigned once here. The fields are final and annotated non-null, so they name the
   * same views for the binding's life.
   */
  protected LogoutDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JixRoundIcon logoutDialogFragmentDismiss, TextView logoutDialogFragmentHeader,
      JixButton logoutDialogFragmentLogoutButton, JixIllustratedMessage logoutDialogFragmentMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoutDialogFragmentDismiss = logoutDialogFragmentDismiss;
    this.logoutDialogFragmentHeader = logoutDialogFragmentHeader;
    this.logoutDialogFragmentLogoutButton = logoutDialogFragmentLogoutButton;
    this.logoutDialogFragmentMessage = logoutDialogFragmentMessage;
  }

  @NonNull
  public static LogoutDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LogoutDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the dialog content is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<LogoutDialogFragmentBinding>inflateInternal(inflater, R.layout.logout_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LogoutDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LogoutDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout parameters from one.
    return ViewDataBinding.<LogoutDialogFragmentBinding>inflateInternal(inflater, R.layout.logout_dialog_fragment, null, false, component);
  }

  public static LogoutDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LogoutDialogFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of logout_dialog_fragment, because bind chooses
    // the class from that layout id.
    return (LogoutDialogFragmentBinding)bind(component, view, R.layout.logout_dialog_fragment);
  }
}
