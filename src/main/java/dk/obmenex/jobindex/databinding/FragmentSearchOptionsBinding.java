/*
 * Declares the abstract data-binding class for the fragment_search_options layout. It holds final
 * references to the layout's views and to an included radius binding, in the order given to the
 * constructor. Seven @Bindable variables are kept in protected fields. Their getters return those
 * fields, and their setters are left abstract for a concrete subclass to implement. The static
 * inflate and bind factories create instances through ViewDataBinding, using the default
 * DataBindingComponent unless the deprecated overloads are given one.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.data.JobAgent;
import dk.obmenex.jobindex.data.JobsearchParams;
import dk.obmenex.jobindex.ui.search.EditSearchActivity;
import dk.obmenex.jobindex.ui.search.SearchOptionsFragment;
import dk.obmenex.jobindex.ui.util.FlowLayout;

import java.util.List;

/**
 * Subclasses pass the already-located views to the constructor, and each view is exposed as a
 * public final field that is never reassigned after construction.
 */
public abstract class FragmentSearchOptionsBinding extends ViewDataBinding {
  @NonNull
  public final Button addCategoryButton;

  @NonNull
  public final Button addCompanyButton;

  @NonNull
  public final Button addGeoAreaButton;

  @NonNull
  public final Button addJobTitleButton;

  @NonNull
  public final LinearLayout cardContainer;

  @NonNull
  public final FlowLayout categorieschips;

  @NonNull
  public final CardView categoryCardView;

  @NonNull
  public final Button clearSearch;

  @NonNull
  public final CardView companyCardView;

  @NonNull
  public final FlowLayout companychips;

  @NonNull
  public final Button employmentPlaceButton;

  @NonNull
  public final FlowLayout employmentPlaceChips;

  @NonNull
  public final Button employmentTypeButton;

  @NonNull
  public final FlowLayout employmentTypeChips;

  @NonNull
  public final FloatingActionButton fabPerformSearch;

  @NonNull
  public final CardView geoAreaCardView;

  @NonNull
  public final FlowLayout geoareachips;

  @NonNull
  public final CardView jobTitleCardView;

  @NonNull
  public final FlowLayout jobTitleChips;

  @NonNull
  public final LinearLayout jobagentHeader;

  @NonNull
  public final TextInputEditText jobagentInputName;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final ScrollView scrollview;

  /**
   * Unlike its neighbours, this field holds the binding of an included layout rather than a View.
   * Its views are reached through that binding.
   */
  @NonNull
  public final PartialSearchOptionsRadiusBinding searchOptionsRadius;

  @NonNull
  public final ImageView searchwordsArrow;

  @NonNull
  public final LinearLayout searchwordsBody;

  @NonNull
  public final LinearLayout searchwordsHeader;

  @NonNull
  public final Spinner spinnerJobagentFrequency;

  @NonNull
  public final Spinner spinnerJobagentPreferredTransport;

  @NonNull
  public final SwitchCompat switchJobagentActive;

  @NonNull
  public final Button workingHoursButton;

  @NonNull
  public final FlowLayout workingHoursChips;

  @Bindable
  protected EditSearchActivity.SearchData mSearch;

  @Bindable
  protected List<JobAgent> mSavedSearches;

  @Bindable
  protected boolean mIsLoading;

  @Bindable
  protected boolean mSavedSearchesCollapsed;

  @Bindable
  protected SearchOptionsFragment.Actions mSearchHandler;

  @Bindable
  protected boolean mEditAgentMode;

  @Bindable
  protected JobsearchParams mActiveJobsearchParameters;

  /**
   * The parameters are in alphabetical order of the field names. A subclass must pass its mapped
   * views in exactly this order, or the wrong view lands in a field.
   */
  protected FragmentSearchOptionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button addCategoryButton, Button addCompanyButton,
      Button addGeoAreaButton, Button addJobTitleButton, LinearLayout cardContainer,
      FlowLayout categorieschips, CardView categoryCardView, Button clearSearch,
      CardView companyCardView, FlowLayout companychips, Button employmentPlaceButton,
      FlowLayout employmentPlaceChips, Button employmentTypeButton,
      FlowLayout employmentTypeChips, FloatingActionButton fabPerformSearch,
      CardView geoAreaCardView, FlowLayout geoareachips, CardView jobTitleCardView,
      FlowLayout jobTitleChips, LinearLayout jobagentHeader, TextInputEditText jobagentInputName,
      ProgressBar loadingProgress, ScrollView scrollview,
      PartialSearchOptionsRadiusBinding searchOptionsRadius, ImageView searchwordsArrow,
      LinearLayout searchwordsBody, LinearLayout searchwordsHeader, Spinner spinnerJobagentFrequency,
      Spinner spinnerJobagentPreferredTransport, SwitchCompat switchJobagentActive,
      Button workingHoursButton, FlowLayout workingHoursChips) {
    // _localFieldCount is the number of observable fields that the superclass tracks for change
    // callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.addCategoryButton = addCategoryButton;
    this.addCompanyButton = addCompanyButton;
    this.addGeoAreaButton = addGeoAreaButton;
    this.addJobTitleButton = addJobTitleButton;
    this.cardContainer = cardContainer;
    this.categorieschips = categorieschips;
    this.categoryCardView = categoryCardView;
    this.clearSearch = clearSearch;
    this.companyCardView = companyCardView;
    this.companychips = companychips;
    this.employmentPlaceButton = employmentPlaceButton;
    this.employmentPlaceChips = employmentPlaceChips;
    this.employmentTypeButton = employmentTypeButton;
    this.employmentTypeChips = employmentTypeChips;
    this.fabPerformSearch = fabPerformSearch;
    this.geoAreaCardView = geoAreaCardView;
    this.geoareachips = geoareachips;
    this.jobTitleCardView = jobTitleCardView;
    this.jobTitleChips = jobTitleChips;
    this.jobagentHeader = jobagentHeader;
    this.jobagentInputName = jobagentInputName;
    this.loadingProgress = loadingProgress;
    this.scrollview = scrollview;
    this.searchOptionsRadius = searchOptionsRadius;
    this.searchwordsArrow = searchwordsArrow;
    this.searchwordsBody = searchwordsBody;
    this.searchwordsHeader = searchwordsHeader;
    this.spinnerJobagentFrequency = spinnerJobagentFrequency;
    this.spinnerJobagentPreferredTransport = spinnerJobagentPreferredTransport;
    this.switchJobagentActive = switchJobagentActive;
    this.workingHoursButton = workingHoursButton;
    this.workingHoursChips = workingHoursChips;
  }

  /**
   * Implemented by the concrete subclass. getSearch returns whatever is stored in mSearch.
   */
  public abstract void setSearch(@Nullable EditSearchActivity.SearchData Search);

  @Nullable
  public EditSearchActivity.SearchData getSearch() {
    return mSearch;
  }

  public abstract void setSavedSearches(@Nullable List<JobAgent> SavedSearches);

  @Nullable
  public List<JobAgent> getSavedSearches() {
    return mSavedSearches;
  }

  /**
   * Booleans are primitives, so the getter returns false before any setter has run.
   */
  public abstract void setIsLoading(boolean IsLoading);

  public boolean getIsLoading() {
    return mIsLoading;
  }

  public abstract void setSavedSearchesCollapsed(boolean SavedSearchesCollapsed);

  public boolean getSavedSearchesCollapsed() {
    return mSavedSearchesCollapsed;
  }

  /**
   * The handler type is SearchOptionsFragment.Actions. It is null until it is set.
   */
  public abstract void setSearchHandler(@Nullable SearchOptionsFragment.Actions SearchHandler);

  @Nullable
  public SearchOptionsFragment.Actions getSearchHandler() {
    return mSearchHandler;
  }

  public abstract void setEditAgentMode(boolean EditAgentMode);

  public boolean getEditAgentMode() {
    return mEditAgentMode;
  }

  public abstract void setActiveJobsearchParameters(@Nullable JobsearchParams ActiveJobsearchParameters);

  @Nullable
  public JobsearchParams getActiveJobsearchParameters() {
    return mActiveJobsearchParameters;
  }

  @NonNull
  public static FragmentSearchOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the application's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_search_options into root, attaching it when attachToRoot
    // is true, and returns the binding created for that layout.
    return ViewDataBinding.<FragmentSearchOptionsBinding>inflateInternal(inflater, R.layout.fragment_search_options, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root with false leaves the inflated view detached.
    return ViewDataBinding.<FragmentSearchOptionsBinding>inflateInternal(inflater, R.layout.fragment_search_options, null, false, component);
  }

  public static FragmentSearchOptionsBinding bind(@NonNull View view) {
    // Binds an already-inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchOptionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the superclass which binding class to create for this view. The result
    // is then cast to this type.
    return (FragmentSearchOptionsBinding)bind(component, view, R.layout.fragment_search_options);
  }
}
