/*
 * Base type for a search result row: it holds eight view references and ten bindable values. The
 * concrete subclass implements the abstract setters, which store a value and schedule a view
 * update; the getters here only return the stored fields. Static inflate and bind methods create
 * an instance for the list_item_search_result_item layout. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.data.JobsearchItem;
import dk.obmenex.jobindex.data.TravelTimeMode;
import dk.obmenex.jobindex.ui.auth.views.PrimaryButton;

/**
 * Base binding for one search result row; the subclass binds the job and its display flags.
 */
public abstract class ListItemSearchResultItemBinding extends ViewDataBinding {
  /**
   * The view fields are final and are assigned once in the constructor from the views the subclass
   * has mapped.
   */
  @NonNull
  public final PrimaryButton quickApplyButton;

  @NonNull
  public final LinearLayout rateApp;

  @NonNull
  public final ImageView searchresultItemLogo;

  @NonNull
  public final LinearLayout searchresultItemLogoContainer;

  @NonNull
  public final LinearLayout searchresultItemRow;

  @NonNull
  public final ImageView searchresultItemSaved;

  @NonNull
  public final TextView searchresultItemSubtext;

  @NonNull
  public final TextView searchresultItemTitle;

  @Bindable
  protected JobsearchItem mJob;

  @Bindable
  protected String mHeader;

  @Bindable
  protected boolean mIsFirstItem;

  @Bindable
  protected boolean mIsLastItem;

  @Bindable
  protected boolean mShowAppRating;

  @Bindable
  protected boolean mShowMyjob;

  @Bindable
  protected boolean mShowViewed;

  @Bindable
  protected boolean mIsSelected;

  @Bindable
  protected TravelTimeMode mTravelTimeMode;

  @Bindable
  protected boolean mShowQuickApply;

  /**
   * _localFieldCount is passed to ViewDataBinding as the number of observable fields the binding
   * tracks. The view arguments are stored in the matching public fields.
   */
  protected ListItemSearchResultItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PrimaryButton quickApplyButton, LinearLayout rateApp,
      ImageView searchresultItemLogo, LinearLayout searchresultItemLogoContainer,
      LinearLayout searchresultItemRow, ImageView searchresultItemSaved,
      TextView searchresultItemSubtext, TextView searchresultItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.quickApplyButton = quickApplyButton;
    this.rateApp = rateApp;
    this.searchresultItemLogo = searchresultItemLogo;
    this.searchresultItemLogoContainer = searchresultItemLogoContainer;
    this.searchresultItemRow = searchresultItemRow;
    this.searchresultItemSaved = searchresultItemSaved;
    this.searchresultItemSubtext = searchresultItemSubtext;
    this.searchresultItemTitle = searchresultItemTitle;
  }

  /**
   * Subclasses decide which views change when the job changes; null is accepted.
   */
  public abstract void setJob(@Nullable JobsearchItem job);

  @Nullable
  public JobsearchItem getJob() {
    return mJob;
  }

  public abstract void setHeader(@Nullable String header);

  @Nullable
  public String getHeader() {
    return mHeader;
  }

  /**
   * The boolean setters follow one pattern: the getters return false until the matching setter
   * runs, since the fields are Java primitives.
   */
  public abstract void setIsFirstItem(boolean isFirstItem);

  public boolean getIsFirstItem() {
    return mIsFirstItem;
  }

  public abstract void setIsLastItem(boolean isLastItem);

  public boolean getIsLastItem() {
    return mIsLastItem;
  }

  public abstract void setShowAppRating(boolean showAppRating);

  public boolean getShowAppRating() {
    return mShowAppRating;
  }

  public abstract void setShowMyjob(boolean showMyjob);

  public boolean getShowMyjob() {
    return mShowMyjob;
  }

  public abstract void setShowViewed(boolean showViewed);

  public boolean getShowViewed() {
    return mShowViewed;
  }

  public abstract void setIsSelected(boolean isSelected);

  public boolean getIsSelected() {
    return mIsSelected;
  }

  /**
   * Null is accepted, and getTravelTimeMode returns null until a mode is set.
   */
  public abstract void setTravelTimeMode(@Nullable TravelTimeMode travelTimeMode);

  @Nullable
  public TravelTimeMode getTravelTimeMode() {
    return mTravelTimeMode;
  }

  public abstract void setShowQuickApply(boolean showQuickApply);

  public boolean getShowQuickApply() {
    return mShowQuickApply;
  }

  @NonNull
  public static ListItemSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the new row is added to root; root may be null only when nothing
    // is to be attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its resource id and returns its binding, cast to this
    // type.
    return ViewDataBinding.<ListItemSearchResultItemBinding>inflateInternal(inflater, R.layout.list_item_search_result_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the row is inflated detached, and LayoutInflater applies no parent layout
    // parameters to it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemSearchResultItemBinding>inflateInternal(inflater, R.layout.list_item_search_result_item, null, false, component);
  }

  public static ListItemSearchResultItemBinding bind(@NonNull View view) {
    // The view must already have been inflated from list_item_search_result_item; bind returns the
    // binding for that existing view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemSearchResultItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type, so a view from another layout would
    // fail here.
    return (ListItemSearchResultItemBinding)bind(component, view, R.layout.list_item_search_result_item);
  }
}
