/*
 * Holds typed references to the views of the application thread layout together with five bindable
 * values: an Application and four Boolean flags, for a missing CV, a missing cover letter, a
 * missing video interview, and whether to show going to the video interview. The views include
 * text views, a badge, a SwipeRefreshLayout, scroll views, a message RecyclerView, a text field,
 * round icons, file list layouts and four card buttons. Getters return the protected fields
 * directly, while setters are abstract, so storing a value and any rebind are left to a subclass.
 * Instances come from the static inflate and bind factories, which pass the layout id to
 * ViewDataBinding.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.data.Application;
import dk.obmenex.jobindex.ui.components.JixAlert;
import dk.obmenex.jobindex.ui.components.JixAppBar;
import dk.obmenex.jobindex.ui.components.JixBadge;
import dk.obmenex.jobindex.ui.components.JixCard;
import dk.obmenex.jobindex.ui.components.JixCardButton;
import dk.obmenex.jobindex.ui.components.JixRoundIcon;
import dk.obmenex.jobindex.ui.components.JixTextField;

/**
 * Abstract because the five setters and the supply of views to the constructor live in a subclass.
 */
public abstract class ApplicationThreadFragmentBinding extends ViewDataBinding {
  @NonNull
  public final JixRoundIcon applicationThreadAttachFile;

  @NonNull
  public final TextView applicationThreadContactPhone;

  @NonNull
  public final LinearLayout applicationThreadCurrentFileList;

  @NonNull
  public final TextView applicationThreadItemCompany;

  @NonNull
  public final JixBadge applicationThreadItemStatus;

  @NonNull
  public final LinearLayout applicationThreadLayout;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View applicationThreadMessageDivider;

  @NonNull
  public final RecyclerView applicationThreadMessageRecyclerview;

  @NonNull
  public final JixTextField applicationThreadMessageText;

  @NonNull
  public final LinearLayout applicationThreadPendingFileList;

  @NonNull
  public final ScrollView applicationThreadPendingFileListScroll;

  @NonNull
  public final SwipeRefreshLayout applicationThreadRefresher;

  @NonNull
  public final NestedScrollView applicationThreadScrollView;

  @NonNull
  public final JixRoundIcon applicationThreadSendBtn;

  @NonNull
  public final JixCard applicationThreadTopCard;

  @NonNull
  public final JixCardButton applicationsAddCoverletter;

  @NonNull
  public final JixCardButton applicationsAddCv;

  @NonNull
  public final JixCardButton applicationsAddVideoInterview;

  @NonNull
  public final JixCardButton applicationsGoToVideoInterview;

  @NonNull
  public final JixAlert jixAlert;

  @NonNull
  public final JixAppBar jixAppBar;

  @NonNull
  public final LinearLayout stickyEditText;

  @Bindable
  protected Application mApplication;

  /**
   * A boxed Boolean rather than boolean, so the value can be null; callers that unbox
   * getMissingCv() must handle that case.
   */
  @Bindable
  protected Boolean mMissingCv;

  @Bindable
  protected Boolean mMissingCoverletter;

  @Bindable
  protected Boolean mMissingVideoInterview;

  @Bindable
  protected Boolean mShowGoToVideoInterview;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observable fields the subclass
   * tracks.
   */
  protected ApplicationThreadFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, JixRoundIcon applicationThreadAttachFile,
      TextView applicationThreadContactPhone, LinearLayout applicationThreadCurrentFileList,
      TextView applicationThreadItemCompany, JixBadge applicationThreadItemStatus,
      LinearLayout applicationThreadLayout, View applicationThreadMessageDivider,
      RecyclerView applicationThreadMessageRecyclerview,
      JixTextField applicationThreadMessageText, LinearLayout applicationThreadPendingFileList,
      ScrollView applicationThreadPendingFileListScroll,
      SwipeRefreshLayout applicationThreadRefresher, NestedScrollView applicationThreadScrollView,
      JixRoundIcon applicationThreadSendBtn, JixCard applicationThreadTopCard,
      JixCardButton applicationsAddCoverletter, JixCardButton applicationsAddCv,
      JixCardButton applicationsAddVideoInterview, JixCardButton applicationsGoToVideoInterview,
      JixAlert jixAlert, JixAppBar jixAppBar, LinearLayout stickyEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applicationThreadAttachFile = applicationThreadAttachFile;
    this.applicationThreadContactPhone = applicationThreadContactPhone;
    this.applicationThreadCurrentFileList = applicationThreadCurrentFileList;
    this.applicationThreadItemCompany = applicationThreadItemCompany;
    this.applicationThreadItemStatus = applicationThreadItemStatus;
    this.applicationThreadLayout = applicationThreadLayout;
    this.applicationThreadMessageDivider = applicationThreadMessageDivider;
    this.applicationThreadMessageRecyclerview = applicationThreadMessageRecyclerview;
    this.applicationThreadMessageText = applicationThreadMessageText;
    this.applicationThreadPendingFileList = applicationThreadPendingFileList;
    this.applicationThreadPendingFileListScroll = applicationThreadPendingFileListScroll;
    this.applicationThreadRefresher = applicationThreadRefresher;
    this.applicationThreadScrollView = applicationThreadScrollView;
    this.applicationThreadSendBtn = applicationThreadSendBtn;
    this.applicationThreadTopCard = applicationThreadTopCard;
    this.applicationsAddCoverletter = applicationsAddCoverletter;
    this.applicationsAddCv = applicationsAddCv;
    this.applicationsAddVideoInterview = applicationsAddVideoInterview;
    this.applicationsGoToVideoInterview = applicationsGoToVideoInterview;
    this.jixAlert = jixAlert;
    this.jixAppBar = jixAppBar;
    this.stickyEditText = stickyEditText;
  }

  /**
   * Abstract: the subclass decides how the new value is stored and whether the bound views
   * refresh.
   */
  public abstract void setApplication(@Nullable Application application);

  @Nullable
  public Application getApplication() {
    return mApplication;
  }

  /**
   * Like setApplication, this is left to the subclass, and null is accepted.
   */
  public abstract void setMissingCv(@Nullable Boolean missingCv);

  @Nullable
  public Boolean getMissingCv() {
    return mMissingCv;
  }

  public abstract void setMissingCoverletter(@Nullable Boolean missingCoverletter);

  @Nullable
  public Boolean getMissingCoverletter() {
    return mMissingCoverletter;
  }

  public abstract void setMissingVideoInterview(@Nullable Boolean missingVideoInterview);

  @Nullable
  public Boolean getMissingVideoInterview() {
    return mMissingVideoInterview;
  }

  /**
   * Same pattern as the other setters; getShowGoToVideoInterview below reads
   * mShowGoToVideoInterview as last assigned.
   */
  public abstract void setShowGoToVideoInterview(@Nullable Boolean showGoToVideoInterview);

  @Nullable
  public Boolean getShowGoToVideoInterview() {
    return mShowGoToVideoInterview;
  }

  @NonNull
  public static ApplicationThreadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApplicationThreadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id determines which binding class inflateInternal produces; the result is
    // returned as this abstract type.
    return ViewDataBinding.<ApplicationThreadFragmentBinding>inflateInternal(inflater, R.layout.application_thread_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ApplicationThreadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached: no parent and no attach, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApplicationThreadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ApplicationThreadFragmentBinding>inflateInternal(inflater, R.layout.application_thread_fragment, null, false, component);
  }

  public static ApplicationThreadFragmentBinding bind(@NonNull View view) {
    // Binds an already inflated application_thread_fragment view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ApplicationThreadFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // A cast from the base binding type that the inherited static bind returns.
    return (ApplicationThreadFragmentBinding)bind(component, view, R.layout.application_thread_fragment);
  }
}
