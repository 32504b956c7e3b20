/*
 * Gives final, typed references to the six id'd views of cv_contact_confirm_share_information. The
 * layout has no bindable variables, so anything shown in or read from these views goes through
 * these fields directly. Every static factory resolves through this layout's resource id, and
 * overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.JixButton;

/**
 * Binding for cv_contact_confirm_share_information: the information shared with a company, an
 * optional message and the confirm button.
 */
public abstract class CvContactConfirmShareInformationBinding extends ViewDataBinding {
  @NonNull
  public final JixButton confirmButton;

  @NonNull
  public final TextView feedbackDescription;

  @NonNull
  public final TextView feedbackHeader;

  /**
   * A plain EditText with no bound variable; its text lives only in the view.
   */
  @NonNull
  public final EditText feedbackMessageInput;

  @NonNull
  public final TextView feedbackSubheader;

  @NonNull
  public final TextView userInformation;

  /**
   * Stores views already located by the subclass in final fields; _localFieldCount is how many
   * observable fields the base class tracks.
   */
  protected CvContactConfirmShareInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, JixButton confirmButton, TextView feedbackDescription,
      TextView feedbackHeader, EditText feedbackMessageInput, TextView feedbackSubheader,
      TextView userInformation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.feedbackDescription = feedbackDescription;
    this.feedbackHeader = feedbackHeader;
    this.feedbackMessageInput = feedbackMessageInput;
    this.feedbackSubheader = feedbackSubheader;
    this.userInformation = userInformation;
  }

  @NonNull
  public static CvContactConfirmShareInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CvContactConfirmShareInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<CvContactConfirmShareInformationBinding>inflateInternal(inflater, R.layout.cv_contact_confirm_share_information, root, attachToRoot, component);
  }

  @NonNull
  public static CvContactConfirmShareInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CvContactConfirmShareInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root element's layout_ attributes stay unresolved until the
    // caller attaches the view.
    return ViewDataBinding.<CvContactConfirmShareInformationBinding>inflateInternal(inflater, R.layout.cv_contact_confirm_share_information, null, false, component);
  }

  public static CvContactConfirmShareInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CvContactConfirmShareInformationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of an inflated cv_contact_confirm_share_information
    // layout.
    return (CvContactConfirmShareInformationBinding)bind(component, view, R.layout.cv_contact_confirm_share_information);
  }
}
