/*
 * Declares the binding for fragment_cv_contact_thread_container, exposing fifteen of its views as
 * public final fields and five bindable values: two nullable Booleans, a footer String, an int
 * feedback state and a CvContact. The constructor stores each view it is given. The abstract
 * setters leave the view updates to the implementing subclass, and each getter returns the last
 * value stored. Callers create it with inflate or attach it to an existing view with bind; every
 * overload without a component passes DataBindingUtil.getDefaultComponent() to the one that takes
 * it.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.data.CvContact;
import dk.obmenex.jobindex.ui.util.SwipeRefreshLayout;

/**
 * Binding for fragment_cv_contact_thread_container: the CV contact thread with its job, messages,
 * feedback buttons and reply field.
 */
public abstract class FragmentCvContactThreadContainerBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final LinearLayout cvContactAccept;

  /**
   * The reply text lives in this EditText; none of the five variables holds it, so callers read it
   * from the view.
   */
  @NonNull
  public final EditText cvContactMessageText;

  @NonNull
  public final ImageView cvContactOpenDialog;

  @NonNull
  public final LinearLayout cvContactReject;

  @NonNull
  public final ImageView cvContactSendMessageBtn;

  /**
   * Typed as the SwipeRefreshLayout from the app's ui.util package, not the androidx widget, so
   * its API is the one declared there.
   */
  @NonNull
  public final SwipeRefreshLayout cvContactThreadRefresher;

  @NonNull
  public final TextView cvContactThreadTitle;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View focusListener;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final ConstraintLayout jobViewPlaceHolder;

  @NonNull
  public final ConstraintLayout listPlaceHolder;

  @NonNull
  public final View ratingMenuSplit;

  @NonNull
  public final NestedScrollView threadScrollview;

  /**
   * The androidx.appcompat Toolbar, which is the type AppCompatActivity.setSupportActionBar
   * accepts.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Boxed, so null is a possible state besides true and false, and it stays null until
   * setIsBlocked is called.
   */
  @Bindable
  protected Boolean mIsBlocked;

  /**
   * Null until setFooterText is called.
   */
  @Bindable
  protected String mFooterText;

  /**
   * A primitive int, so it reads 0 before setFeedbackState is first called.
   */
  @Bindable
  protected int mFeedbackState;

  /**
   * Null until setCvContact is called.
   */
  @Bindable
  protected CvContact mCvContact;

  /**
   * Like isBlocked, null until set.
   */
  @Bindable
  protected Boolean mIsExpired;

  protected FragmentCvContactThreadContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout content, LinearLayout cvContactAccept,
      EditText cvContactMessageText, ImageView cvContactOpenDialog, LinearLayout cvContactReject,
      ImageView cvContactSendMessageBtn, SwipeRefreshLayout cvContactThreadRefresher,
      TextView cvContactThreadTitle, View focusListener, LinearLayout footer,
      ConstraintLayout jobViewPlaceHolder, ConstraintLayout listPlaceHolder, View ratingMenuSplit,
      NestedScrollView threadScrollview, Toolbar toolbar) {
    // Each view argument is stored as given; the fields are final, so they cannot be repointed
    // later.
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.cvContactAccept = cvContactAccept;
    this.cvContactMessageText = cvContactMessageText;
    this.cvContactOpenDialog = cvContactOpenDialog;
    this.cvContactReject = cvContactReject;
    this.cvContactSendMessageBtn = cvContactSendMessageBtn;
    this.cvContactThreadRefresher = cvContactThreadRefresher;
    this.cvContactThreadTitle = cvContactThreadTitle;
    this.focusListener = focusListener;
    this.footer = footer;
    this.jobViewPlaceHolder = jobViewPlaceHolder;
    this.listPlaceHolder = listPlaceHolder;
    this.ratingMenuSplit = ratingMenuSplit;
    this.threadScrollview = threadScrollview;
    this.toolbar = toolbar;
  }

  public abstract void setIsBlocked(@Nullable Boolean isBlocked);

  @Nullable
  public Boolean getIsBlocked() {
    return mIsBlocked;
  }

  public abstract void setFooterText(@Nullable String footerText);

  @Nullable
  public String getFooterText() {
    return mFooterText;
  }

  public abstract void setFeedbackState(int feedbackState);

  public int getFeedbackState() {
    return mFeedbackState;
  }

  public abstract void setCvContact(@Nullable CvContact cvContact);

  @Nullable
  public CvContact getCvContact() {
    return mCvContact;
  }

  public abstract void setIsExpired(@Nullable Boolean isExpired);

  @Nullable
  public Boolean getIsExpired() {
    return mIsExpired;
  }

  @NonNull
  public static FragmentCvContactThreadContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCvContactThreadContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view comes back
    // unattached.
    return ViewDataBinding.<FragmentCvContactThreadContainerBinding>inflateInternal(inflater, R.layout.fragment_cv_contact_thread_container, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCvContactThreadContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCvContactThreadContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets no parent layout parameters.
    return ViewDataBinding.<FragmentCvContactThreadContainerBinding>inflateInternal(inflater, R.layout.fragment_cv_contact_thread_container, null, false, component);
  }

  public static FragmentCvContactThreadContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCvContactThreadContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding found for the view under fragment_cv_contact_thread_container, cast to
    // this type.
    return (FragmentCvContactThreadContainerBinding)bind(component, view, R.layout.fragment_cv_contact_thread_container);
  }
}
