/*
 * Holds typed references to the views of the CV layout: an import section with its button, a file
 * section with a holder and an upload component, a container, and two layouts for switching
 * between import and file modes. It declares no bindable variables. The inflate overloads pass the
 * layout id to ViewDataBinding.inflateInternal, and bind passes an existing view to the inherited
 * static bind. Overloads without a component argument use DataBindingUtil's default.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.JixFileUpload;

/**
 * Abstract: the subclass in this package looks up each view and passes it to the constructor, and
 * the static factories return that subclass.
 */
public abstract class ApplicationSendCvFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout applicationImportCv;

  @NonNull
  public final Button applicationImportCvBtn;

  @NonNull
  public final LinearLayout applicationSendCvContainer;

  @NonNull
  public final LinearLayout applicationSendCvFile;

  @NonNull
  public final LinearLayout applicationSendCvFileHolder;

  @NonNull
  public final JixFileUpload applicationSendCvFileUpload;

  @NonNull
  public final LinearLayout applicationSendCvToFileMode;

  @NonNull
  public final LinearLayout applicationSendCvToImportMode;

  /**
   * The subclass passes 0 for _localFieldCount, since this layout has no observed fields.
   */
  protected ApplicationSendCvFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout applicationImportCv, Button applicationImportCvBtn,
      LinearLayout applicationSendCvContainer, LinearLayout applicationSendCvFile,
      LinearLayout applicationSendCvFileHolder, JixFileUpload applicationSendCvFileUpload,
      LinearLayout applicationSendCvToFileMode, LinearLayout applicationSendCvToImportMode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applicationImportCv = applicationImportCv;
    this.applicationImportCvBtn = applicationImportCvBtn;
    this.applicationSendCvContainer = applicationSendCvContainer;
    this.applicationSendCvFile = applicationSendCvFile;
    this.applicationSendCvFileHolder = applicationSendCvFileHolder;
    this.applicationSendCvFileUpload = applicationSendCvFileUpload;
    this.applicationSendCvToFileMode = applicationSendCvToFileMode;
    this.applicationSendCvToImportMode = applicationSendCvToImportMode;
  }

  @NonNull
  public static ApplicationSendCvFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApplicationSendCvFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given and attachToRoot is true, the inflated layout is added to root.
    return ViewDataBinding.<ApplicationSendCvFragmentBinding>inflateInternal(inflater, R.layout.application_send_cv_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ApplicationSendCvFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApplicationSendCvFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no parent and nothing attached.
    return ViewDataBinding.<ApplicationSendCvFragmentBinding>inflateInternal(inflater, R.layout.application_send_cv_fragment, null, false, component);
  }

  public static ApplicationSendCvFragmentBinding bind(@NonNull View view) {
    // For a view that was already inflated from application_send_cv_fragment.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ApplicationSendCvFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the inherited bind is typed as the base binding.
    return (ApplicationSendCvFragmentBinding)bind(component, view, R.layout.application_send_cv_fragment);
  }
}
