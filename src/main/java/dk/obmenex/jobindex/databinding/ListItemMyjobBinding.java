/*
 * Declares the public type of the data-bound row for list_item_myjob: one final field per view
 * with an ID, plus four bindable variables that the layout's expressions can read. The setters are
 * abstract, and the concrete binding decides whether setting a value marks state dirty and
 * schedules a rebind; the getters just return the stored field. Every static inflate and bind
 * overload funnels into a ViewDataBinding helper with the list_item_myjob layout ID. The overloads
 * without a component argument pass DataBindingUtil's default component.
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
import dk.obmenex.jobindex.data.MyJob;
import dk.obmenex.jobindex.ui.components.JixButton;
import dk.obmenex.jobindex.ui.components.JixCardButtonDate;
import dk.obmenex.jobindex.ui.components.JixCardButtonString;
import dk.obmenex.jobindex.ui.components.JixCompanyLogo;
import dk.obmenex.jobindex.ui.components.JixRating;
import dk.obmenex.jobindex.ui.components.JixSpinner;
import dk.obmenex.jobindex.ui.components.JixTravelTimeMap;

import org.maplibre.android.plugins.annotation.SymbolManager;

public abstract class ListItemMyjobBinding extends ViewDataBinding {
  @NonNull
  public final JixCardButtonDate addDeadlineButton;

  @NonNull
  public final JixCardButtonString addNoteButton;

  @NonNull
  public final LinearLayout iconAndTime;

  @NonNull
  public final JixTravelTimeMap jixTraveltimeMap;

  @NonNull
  public final JixButton myJobApplyButton;

  @NonNull
  public final TextView myJobArea;

  @NonNull
  public final ImageView myJobAreaIcon;

  @NonNull
  public final View myJobButtonSpacing;

  @NonNull
  public final JixCompanyLogo myJobCompanyLogo;

  @NonNull
  public final TextView myJobCompanyName;

  @NonNull
  public final TextView myJobCreated;

  @NonNull
  public final TextView myJobDeadline;

  @NonNull
  public final LinearLayout myJobExpand;

  @NonNull
  public final ImageView myJobHeart;

  @NonNull
  public final LinearLayout myJobItem;

  @NonNull
  public final LinearLayout myJobItemTop;

  @NonNull
  public final LinearLayout myJobQuickApplyLink;

  @NonNull
  public final JixRating myJobRating;

  @NonNull
  public final JixButton myJobSeeJobButton;

  @NonNull
  public final LinearLayout myJobsExpandedView;

  @NonNull
  public final JixSpinner myjobStatusSpinner;

  /**
   * These four fields are protected so the concrete binding can assign them in its setters and
   * read them when it applies bindings; they hold null or false until a setter runs.
   */
  @Bindable
  protected SymbolManager mSymbolManager;

  @Bindable
  protected boolean mExpanded;

  @Bindable
  protected JobsearchItem mJob;

  @Bindable
  protected MyJob mMyJob;

  /**
   * _localFieldCount tells ViewDataBinding how many observable variables need listener slots; the
   * view arguments must arrive in this exact order, since each is assigned to the field in the
   * same position.
   */
  protected ListItemMyjobBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JixCardButtonDate addDeadlineButton, JixCardButtonString addNoteButton,
      LinearLayout iconAndTime, JixTravelTimeMap jixTraveltimeMap, JixButton myJobApplyButton,
      TextView myJobArea, ImageView myJobAreaIcon, View myJobButtonSpacing,
      JixCompanyLogo myJobCompanyLogo, TextView myJobCompanyName, TextView myJobCreated,
      TextView myJobDeadline, LinearLayout myJobExpand, ImageView myJobHeart,
      LinearLayout myJobItem, LinearLayout myJobItemTop, LinearLayout myJobQuickApplyLink,
      JixRating myJobRating, JixButton myJobSeeJobButton, LinearLayout myJobsExpandedView,
      JixSpinner myjobStatusSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addDeadlineButton = addDeadlineButton;
    this.addNoteButton = addNoteButton;
    this.iconAndTime = iconAndTime;
    this.jixTraveltimeMap = jixTraveltimeMap;
    this.myJobApplyButton = myJobApplyButton;
    this.myJobArea = myJobArea;
    this.myJobAreaIcon = myJobAreaIcon;
    this.myJobButtonSpacing = myJobButtonSpacing;
    this.myJobCompanyLogo = myJobCompanyLogo;
    this.myJobCompanyName = myJobCompanyName;
    this.myJobCreated = myJobCreated;
    this.myJobDeadline = myJobDeadline;
    this.myJobExpand = myJobExpand;
    this.myJobHeart = myJobHeart;
    this.myJobItem = myJobItem;
    this.myJobItemTop = myJobItemTop;
    this.myJobQuickApplyLink = myJobQuickApplyLink;
    this.myJobRating = myJobRating;
    this.myJobSeeJobButton = myJobSeeJobButton;
    this.myJobsExpandedView = myJobsExpandedView;
    this.myjobStatusSpinner = myjobStatusSpinner;
  }

  /**
   * Abstract so the concrete binding controls what a change sets off, such as marking the binding
   * dirty and requesting a rebind; assigning mSymbolManager and the other fields directly would
   * bypass that.
   */
  public abstract void setSymbolManager(@Nullable SymbolManager symbolManager);

  @Nullable
  public SymbolManager getSymbolManager() {
    return mSymbolManager;
  }

  public abstract void setExpanded(boolean expanded);

  /**
   * Returns the last value passed to setExpanded, or false if it was never called.
   */
  public boolean getExpanded() {
    return mExpanded;
  }

  public abstract void setJob(@Nullable JobsearchItem job);

  @Nullable
  public JobsearchItem getJob() {
    return mJob;
  }

  public abstract void setMyJob(@Nullable MyJob myJob);

  @Nullable
  public MyJob getMyJob() {
    return mMyJob;
  }

  /**
   * With attachToRoot true the row is added to root; with false, root only supplies layout
   * parameters, following LayoutInflater's rules.
   */
  @NonNull
  public static ListItemMyjobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMyjobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates list_item_myjob and returns the binding the data binding library
    // maps to that layout, cast to this type.
    return ViewDataBinding.<ListItemMyjobBinding>inflateInternal(inflater, R.layout.list_item_myjob, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMyjobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMyjobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the row gets no layout parameters from a
    // container until one adds it.
    return ViewDataBinding.<ListItemMyjobBinding>inflateInternal(inflater, R.layout.list_item_myjob, null, false, component);
  }

  @NonNull
  public static ListItemMyjobBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMyjobBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's ID; the cast assumes the view was
    // inflated from list_item_myjob.
    return (ListItemMyjobBinding)bind(component, view, R.layout.list_item_myjob);
  }
}
