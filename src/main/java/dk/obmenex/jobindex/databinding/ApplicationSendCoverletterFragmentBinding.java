/*
 * Holds typed references to the views of the cover letter layout: a container, a file section with
 * an upload component, a text section with an input and a button, and two inline controls for
 * switching between the sections. There are no bindable variables, only view fields. Every factory
 * funnels into ViewDataBinding: the inflate overloads pass the layout id to inflateInternal, and
 * bind hands an existing view to the inherited static bind and casts the result. Overloads without
 * a component argument supply DataBindingUtil's default component.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.JixAddInline;
import dk.obmenex.jobindex.ui.components.JixButton;
import dk.obmenex.jobindex.ui.components.JixFileUpload;

/**
 * Abstract because a subclass resolves each view from the inflated hierarchy and passes it to the
 * constructor. Callers get that subclass through the static factories.
 */
public abstract class ApplicationSendCoverletterFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout applicationSendCoverletterContainer;

  @NonNull
  public final LinearLayout applicationSendCoverletterFile;

  @NonNull
  public final JixFileUpload applicationSendCoverletterFileUpload;

  @NonNull
  public final LinearLayout applicationSendCoverletterText;

  @NonNull
  public final JixButton applicationSendCoverletterTextBtn;

  @NonNull
  public final EditText applicationSendCoverletterTextInput;

  @NonNull
  public final JixAddInline applicationSendCoverletterToFileMode;

  @NonNull
  public final JixAddInline applicationSendCoverletterToTextMode;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields the binding
   * watches; the subclass in this package passes 0.
   */
  protected ApplicationSendCoverletterFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout applicationSendCoverletterContainer,
      LinearLayout applicationSendCoverletterFile,
      JixFileUpload applicationSendCoverletterFileUpload,
      LinearLayout applicationSendCoverletterText, JixButton applicationSendCoverletterTextBtn,
      EditText applicationSendCoverletterTextInput,
      JixAddInline applicationSendCoverletterToFileMode,
      JixAddInline applicationSendCoverletterToTextMode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applicationSendCoverletterContainer = applicationSendCoverletterContainer;
    this.applicationSendCoverletterFile = applicationSendCoverletterFile;
    this.applicationSendCoverletterFileUpload = applicationSendCoverletterFileUpload;
    this.applicationSendCoverletterText = applicationSendCoverletterText;
    this.applicationSendCoverletterTextBtn = applicationSendCoverletterTextBtn;
    this.applicationSendCoverletterTextInput = applicationSendCoverletterTextInput;
    this.applicationSendCoverletterToFileMode = applicationSendCoverletterToFileMode;
    this.applicationSendCoverletterToTextMode = applicationSendCoverletterToTextMode;
  }

  @NonNull
  public static ApplicationSendCoverletterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so that callers need not track one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApplicationSendCoverletterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets the result come back as this binding type without a cast
    // here.
    return ViewDataBinding.<ApplicationSendCoverletterFragmentBinding>inflateInternal(inflater, R.layout.application_send_coverletter_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ApplicationSendCoverletterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the detached form below, which uses no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApplicationSendCoverletterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ApplicationSendCoverletterFragmentBinding>inflateInternal(inflater, R.layout.application_send_coverletter_fragment, null, false, component);
  }

  public static ApplicationSendCoverletterFragmentBinding bind(@NonNull View view) {
    // Takes a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ApplicationSendCoverletterFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited static bind takes the component first and the layout id last. Its return type
    // is the base binding, hence the cast.
    return (ApplicationSendCoverletterFragmentBinding)bind(component, view, R.layout.application_send_coverletter_fragment);
  }
}
