/*
 * Holds final references to the six buttons of dialog_cv_contact_thread and four bindable values:
 * the isBlocked, newFeedbackStatus and anonymous flags and a CvContact. Each setter is abstract,
 * so a concrete subclass decides how the values reach the buttons. The getters only return the
 * last stored value and trigger nothing. Static inflate and bind overloads resolve through this
 * layout's resource id, and DataBindingUtil.getDefaultComponent() is used when no component is
 * given.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.data.CvContact;

/**
 * Binding for dialog_cv_contact_thread: the CV contact's action sheet (retract, apply, message,
 * block, unblock, close).
 */
public abstract class DialogCvContactThreadBinding extends ViewDataBinding {
  @NonNull
  public final Button applyForJob;

  @NonNull
  public final Button blockCompany;

  @NonNull
  public final Button closeMenu;

  @NonNull
  public final Button retractFeedback;

  @NonNull
  public final Button sendMessage;

  @NonNull
  public final Button unblockCompany;

  /**
   * Boxed Boolean, so it starts as null, and null stays distinct from false; code that unboxes
   * getIsBlocked() must handle that case.
   */
  @Bindable
  protected Boolean mIsBlocked;

  @Bindable
  protected Boolean mNewFeedbackStatus;

  /**
   * Null until setCvContact runs, and null can also be set explicitly.
   */
  @Bindable
  protected CvContact mCvContact;

  @Bindable
  protected Boolean mAnonymous;

  /**
   * Stores views already located by the subclass; _localFieldCount is how many observable fields
   * the base class tracks.
   */
  protected DialogCvContactThreadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button applyForJob, Button blockCompany, Button closeMenu,
      Button retractFeedback, Button sendMessage, Button unblockCompany) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyForJob = applyForJob;
    this.blockCompany = blockCompany;
    this.closeMenu = closeMenu;
    this.retractFeedback = retractFeedback;
    this.sendMessage = sendMessage;
    this.unblockCompany = unblockCompany;
  }

  /**
   * Abstract, so the concrete subclass supplies the storage and any view update for this value.
   */
  public abstract void setIsBlocked(@Nullable Boolean isBlocked);

  @Nullable
  public Boolean getIsBlocked() {
    return mIsBlocked;
  }

  public abstract void setNewFeedbackStatus(@Nullable Boolean newFeedbackStatus);

  @Nullable
  public Boolean getNewFeedbackStatus() {
    return mNewFeedbackStatus;
  }

  public abstract void setCvContact(@Nullable CvContact cvContact);

  @Nullable
  public CvContact getCvContact() {
    return mCvContact;
  }

  public abstract void setAnonymous(@Nullable Boolean anonymous);

  @Nullable
  public Boolean getAnonymous() {
    return mAnonymous;
  }

  @NonNull
  public static DialogCvContactThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCvContactThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root is used only for
    // layout parameters.
    return ViewDataBinding.<DialogCvContactThreadBinding>inflateInternal(inflater, R.layout.dialog_cv_contact_thread, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCvContactThreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCvContactThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout_ attributes are not applied until the view is
    // attached.
    return ViewDataBinding.<DialogCvContactThreadBinding>inflateInternal(inflater, R.layout.dialog_cv_contact_thread, null, false, component);
  }

  public static DialogCvContactThreadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCvContactThreadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an inflated dialog_cv_contact_thread.
    return (DialogCvContactThreadBinding)bind(component, view, R.layout.dialog_cv_contact_thread);
  }
}
