/*
 * Declares the binding for the job description screen: public handles to the WebView, the progress
 * views and loading message, the expired notice card, the bottom bar and the included buttons
 * binding. Two bindable flags, isArchived and showQuickApply, have getters here and abstract
 * setters for the concrete subclass. The static factories inflate fragment_search_appetizer or
 * bind an existing view, and the overloads that take no component pass DataBindingUtil's default
 * component.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

/**
 * Binding for fragment_search_appetizer: the job description WebView, its loading state, the
 * expired notice and the included appetizer_buttons row.
 */
public abstract class FragmentSearchAppetizerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomView;

  /**
   * This is an included layout, so each button is reached through this child binding's own fields.
   */
  @NonNull
  public final AppetizerButtonsBinding buttonContainer;

  @NonNull
  public final CardView expiredNotification;

  /**
   * fragmentSearchAppetizer is a LinearLayout and searchAppetizer a RelativeLayout; they are two
   * different views.
   */
  @NonNull
  public final LinearLayout fragmentSearchAppetizer;

  @NonNull
  public final TextView loadingmessage;

  @NonNull
  public final RelativeLayout progress;

  @NonNull
  public final ProgressBar progressProgressbar;

  @NonNull
  public final RelativeLayout searchAppetizer;

  @NonNull
  public final WebView webview;

  /**
   * Both flags are false until set.
   */
  @Bindable
  protected boolean mIsArchived;

  @Bindable
  protected boolean mShowQuickApply;

  /**
   * The arguments come in alphabetical order of field name, and a subclass must pass the views in
   * exactly this order. Swapping the two LinearLayout arguments, or the two RelativeLayout ones,
   * would still compile.
   */
  protected FragmentSearchAppetizerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomView, AppetizerButtonsBinding buttonContainer,
      CardView expiredNotification, LinearLayout fragmentSearchAppetizer, TextView loadingmessage,
      RelativeLayout progress, ProgressBar progressProgressbar, RelativeLayout searchAppetizer,
      WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.buttonContainer = buttonContainer;
    this.expiredNotification = expiredNotification;
    this.fragmentSearchAppetizer = fragmentSearchAppetizer;
    this.loadingmessage = loadingmessage;
    this.progress = progress;
    this.progressProgressbar = progressProgressbar;
    this.searchAppetizer = searchAppetizer;
    this.webview = webview;
  }

  public abstract void setIsArchived(boolean isArchived);

  public boolean getIsArchived() {
    return mIsArchived;
  }

  public abstract void setShowQuickApply(boolean showQuickApply);

  public boolean getShowQuickApply() {
    return mShowQuickApply;
  }

  @NonNull
  public static FragmentSearchAppetizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchAppetizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root.
    return ViewDataBinding.<FragmentSearchAppetizerBinding>inflateInternal(inflater, R.layout.fragment_search_appetizer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchAppetizerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchAppetizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the inflated view without a parent and unattached.
    return ViewDataBinding.<FragmentSearchAppetizerBinding>inflateInternal(inflater, R.layout.fragment_search_appetizer, null, false, component);
  }

  public static FragmentSearchAppetizerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchAppetizerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_search_appetizer.
    return (FragmentSearchAppetizerBinding)bind(component, view, R.layout.fragment_search_appetizer);
  }
}
