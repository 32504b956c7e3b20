/*
 * Binds the search form to seven variables through a dirty-bit mask. Each setter stores its value,
 * sets one bit and requests a rebind; executeBindings takes and clears the mask under the lock,
 * then updates only the views whose mask overlaps it. The observable search is the only value
 * watched for field changes, through local field slot 0 and onChangeSearch. The search-words field
 * writes back to search through an inverse listener. An included radius binding gets the same
 * search, invalidation, lifecycle owner and pending-binding check, and its bindings run at the end
 * of each pass.
 */
package dk.obmenex.jobindex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dk.obmenex.jobindex.BR;
import dk.obmenex.jobindex.R;

/**
 * Binds the search form: the search words both ways, the job agent fields in edit-agent mode, the
 * cards for the search parameters the site enables, the saved searches and the radius part.
 */
public class FragmentSearchOptionsBindingImpl extends FragmentSearchOptionsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 6, the LinearLayout wrapper, includes the radius layout, and its binding goes to
        // slot 12 of the 40-slot array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(40);
        sIncludes.setIncludes(6, 
            new String[] {"partial_search_options_radius"},
            new int[] {12},
            new int[] {R.layout.partial_search_options_radius});
        // Views found by id land in slots 13 to 39; slots 0 to 11 hold the other mapped views, and
        // slot 12 holds the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollview, 13);
        sViewsWithIds.put(R.id.card_container, 14);
        sViewsWithIds.put(R.id.searchwords_header, 15);
        sViewsWithIds.put(R.id.searchwords_arrow, 16);
        sViewsWithIds.put(R.id.searchwords_body, 17);
        sViewsWithIds.put(R.id.category_card_view, 18);
        sViewsWithIds.put(R.id.categorieschips, 19);
        sViewsWithIds.put(R.id.add_category_button, 20);
        sViewsWithIds.put(R.id.geo_area_card_view, 21);
        sViewsWithIds.put(R.id.geoareachips, 22);
        sViewsWithIds.put(R.id.add_geo_area_button, 23);
        sViewsWithIds.put(R.id.company_card_view, 24);
        sViewsWithIds.put(R.id.companychips, 25);
        sViewsWithIds.put(R.id.add_company_button, 26);
        sViewsWithIds.put(R.id.job_title_chips, 27);
        sViewsWithIds.put(R.id.add_job_title_button, 28);
        sViewsWithIds.put(R.id.working_hours_chips, 29);
        sViewsWithIds.put(R.id.working_hours_button, 30);
        sViewsWithIds.put(R.id.employment_type_chips, 31);
        sViewsWithIds.put(R.id.employment_type_button, 32);
        sViewsWithIds.put(R.id.employment_place_chips, 33);
        sViewsWithIds.put(R.id.employment_place_button, 34);
        sViewsWithIds.put(R.id.clear_search, 35);
        sViewsWithIds.put(R.id.fab_perform_search, 36);
        sViewsWithIds.put(R.id.jobagent_input_name, 37);
        sViewsWithIds.put(R.id.spinner_jobagent_frequency, 38);
        sViewsWithIds.put(R.id.spinner_jobagent_preferred_transport, 39);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.EditText mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView8;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView9;
    /**
     * Cards 8, 9 and 10 follow the working hours, employment type and employment place flags of
     * the active parameters.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView10;

    public FragmentSearchOptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private FragmentSearchOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared: slot 0, which setSearch registers for the observable
        // search.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[26]
            , (android.widget.Button) bindings[23]
            , (android.widget.Button) bindings[28]
            , (android.widget.LinearLayout) bindings[14]
            , (dk.obmenex.jobindex.ui.util.FlowLayout) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[18]
            , (android.widget.Button) bindings[35]
            , (androidx.cardview.widget.CardView) bindings[24]
            , (dk.obmenex.jobindex.ui.util.FlowLayout) bindings[25]
            , (android.widget.Button) bindings[34]
            , (dk.obmenex.jobindex.ui.util.FlowLayout) bindings[33]
            , (android.widget.Button) bindings[32]
            , (dk.obmenex.jobindex.ui.util.FlowLayout) bindings[31]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[36]
            , (androidx.cardview.widget.CardView) bindings[21]
            , (dk.obmenex.jobindex.ui.util.FlowLayout) bindings[22]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (dk.obmenex.jobindex.ui.util.FlowLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[37]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.ScrollView) bindings[13]
            , (dk.obmenex.jobindex.databinding.PartialSearchOptionsRadiusBinding) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.Spinner) bindings[38]
            , (android.widget.Spinner) bindings[39]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (android.widget.Button) bindings[30]
            , (dk.obmenex.jobindex.ui.util.FlowLayout) bindings[29]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.EditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (androidx.cardview.widget.CardView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.cardview.widget.CardView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (androidx.cardview.widget.CardView) bindings[10];
        this.mboundView10.setTag(null);
        setContainedBinding(this.searchOptionsRadius);
        this.jobTitleCardView.setTag(null);
        this.jobagentHeader.setTag(null);
        this.loadingProgress.setTag(null);
        this.switchJobagentActive.setTag(null);
        setRootTag(root);
        // invalidateAll runs last, after every view field is assigned, because it marks all
        // bindings dirty and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x100 is set, and it is in every mask executeBindings tests, so the
                // next pass rewrites every view; the radius binding is invalidated too so that it
                // does the same.
                mDirtyFlags = 0x100L;
        }
        searchOptionsRadius.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The radius binding's pending work counts as well, because executeBindings runs it
        // through executeBindingsOn.
        if (searchOptionsRadius.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.search == variableId) {
            setSearch((dk.obmenex.jobindex.ui.search.EditSearchActivity.SearchData) variable);
        }
        else if (BR.savedSearches == variableId) {
            setSavedSearches((java.util.List<dk.obmenex.jobindex.data.JobAgent>) variable);
        }
        else if (BR.isLoading == variableId) {
            // The boolean variables are unboxed by the cast, so passing null for them throws
            // NullPointerException.
            setIsLoading((boolean) variable);
        }
        else if (BR.savedSearchesCollapsed == variableId) {
            setSavedSearchesCollapsed((boolean) variable);
        }
        else if (BR.searchHandler == variableId) {
            setSearchHandler((dk.obmenex.jobindex.ui.search.SearchOptionsFragment.Actions) variable);
        }
        else if (BR.editAgentMode == variableId) {
            setEditAgentMode((boolean) variable);
        }
        else if (BR.activeJobsearchParameters == variableId) {
            setActiveJobsearchParameters((dk.obmenex.jobindex.data.JobsearchParams) variable);
        }
        else {
            // Ids that belong to no variable here return false, so the caller can tell that the
            // value was not applied.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearch(@Nullable dk.obmenex.jobindex.ui.search.EditSearchActivity.SearchData Search) {
        // Registering slot 0 sends property changes on the new search to onFieldChange and drops
        // the watch on any earlier search; a null search just removes the watch.
        updateRegistration(0, Search);
        this.mSearch = Search;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.search);
        super.requestRebind();
    }
    @Override
    public void setSavedSearches(@Nullable java.util.List<dk.obmenex.jobindex.data.JobAgent> SavedSearches) {
        // The list is stored but not registered, so adding or removing items does not trigger a
        // rebind; only passing a list through this setter does.
        this.mSavedSearches = SavedSearches;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.savedSearches);
        super.requestRebind();
    }
    @Override
    public void setIsLoading(boolean IsLoading) {
        // Example: setIsLoading(true) leaves mask 0x8, and of the tests in executeBindings only
        // 0x108 overlaps it, so only the progress bar's visibility changes.
        this.mIsLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isLoading);
        super.requestRebind();
    }
    @Override
    public void setSavedSearchesCollapsed(boolean SavedSearchesCollapsed) {
        this.mSavedSearchesCollapsed = SavedSearchesCollapsed;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.savedSearchesCollapsed);
        super.requestRebind();
    }
    @Override
    public void setSearchHandler(@Nullable dk.obmenex.jobindex.ui.search.SearchOptionsFragment.Actions SearchHandler) {
        // Example: a new handler alone sets 0x20, which only mask 0x134 matches. The saved-search
        // rows are rebuilt, while the 0x104 block is skipped and mboundView1 keeps its visibility.
        this.mSearchHandler = SearchHandler;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.searchHandler);
        super.requestRebind();
    }
    @Override
    public void setEditAgentMode(boolean EditAgentMode) {
        this.mEditAgentMode = EditAgentMode;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.editAgentMode);
        super.requestRebind();
    }
    @Override
    public void setActiveJobsearchParameters(@Nullable dk.obmenex.jobindex.data.JobsearchParams ActiveJobsearchParameters) {
        this.mActiveJobsearchParameters = ActiveJobsearchParameters;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.activeJobsearchParameters);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding keeps the included radius binding on the same lifecycle owner as this one.
        searchOptionsRadius.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeSearch((dk.obmenex.jobindex.ui.search.EditSearchActivity.SearchData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearch(dk.obmenex.jobindex.ui.search.EditSearchActivity.SearchData Search, int fieldId) {
        // BR._all means the whole search changed, which dirties every view that reads it through
        // bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // searchText
        else if (fieldId == BR.searchText) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // A change reported under any other field id marks nothing dirty and returns false, so no
        // rebind follows.
        return false;
    }

    /**
     * Writes edited search words back to search.searchText. With no search, the edit is dropped.
     */
    private androidx.databinding.InverseBindingListener mboundView5androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of search.searchText
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            // The field is read at edit time, so after a setSearch the edits go to the new search
            // object.
            dk.obmenex.jobindex.ui.search.EditSearchActivity.SearchData search = mSearch;

            if ((search) != (null)) {
                search.setSearchText(callbackArg_0);
            }
        }
    };

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the mask is zeroed under the lock, a setter that runs during this pass sets
            // fresh bits and triggers another pass instead of being cleared.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All seven fields are copied to locals first, so the whole pass works on one consistent
        // set of values.
        dk.obmenex.jobindex.ui.search.EditSearchActivity.SearchData search = mSearch;
        java.util.List<dk.obmenex.jobindex.data.JobAgent> savedSearches = mSavedSearches;
        boolean isLoading = mIsLoading;
        boolean savedSearchesCollapsed = mSavedSearchesCollapsed;
        dk.obmenex.jobindex.ui.search.SearchOptionsFragment.Actions searchHandler = mSearchHandler;
        boolean editAgentMode = mEditAgentMode;
        dk.obmenex.jobindex.data.JobsearchParams activeJobsearchParameters = mActiveJobsearchParameters;
        // Each derived value is computed under a mask that covers every write using it, so no view
        // is set from a value that was merely skipped. With a null search the text is null and the
        // switch is unchecked.
        java.lang.String searchSearchText = null;
        boolean searchHasJobmail = false;
        boolean hasSavedSearches = false;
        boolean paramsJobtitleid = false;
        boolean paramsWorkinghoursType = false;
        boolean paramsEmploymentType = false;
        boolean paramsEmploymentPlace = false;

        if ((dirtyFlags & 0x103L) != 0) {
                if (search != null) {
                    // read search.searchText
                    searchSearchText = search.getSearchText();
                    // read search.hasJobmail
                    searchHasJobmail = search.hasJobmail;
                }
        }
        if ((dirtyFlags & 0x104L) != 0) {
                // read savedSearches != null && !savedSearches.isEmpty()
                hasSavedSearches = (savedSearches) != (null) && !savedSearches.isEmpty();
        }
        // A search parameter the site does not enable hides its card.
        if ((dirtyFlags & 0x180L) != 0) {
                // With no parameters object, all four flags stay false.
                if (activeJobsearchParameters != null) {
                    // safeUnbox turns a null Boolean into false, so a parameter left unset counts
                    // as not enabled.
                    paramsJobtitleid = androidx.databinding.ViewDataBinding.safeUnbox(activeJobsearchParameters.getJobtitleid());
                    paramsWorkinghoursType = androidx.databinding.ViewDataBinding.safeUnbox(activeJobsearchParameters.getWorkinghoursType());
                    paramsEmploymentType = androidx.databinding.ViewDataBinding.safeUnbox(activeJobsearchParameters.getEmploymentType());
                    paramsEmploymentPlace = androidx.databinding.ViewDataBinding.safeUnbox(activeJobsearchParameters.getEmploymentPlace());
                }
        }
        if ((dirtyFlags & 0x104L) != 0) {
            this.mboundView1.setVisibility(dk.obmenex.jobindex.ui.util.BindingAdapters.convertBooleanToVisibility(hasSavedSearches));
        }
        // The rows need a handler to perform the search they stand for.
        if ((dirtyFlags & 0x134L) != 0 && searchHandler != null) {
            dk.obmenex.jobindex.ui.search.SearchOptionsFragment.updateSavedSearches(this.mboundView2, savedSearches, savedSearchesCollapsed, searchHandler);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            this.jobagentHeader.setVisibility(dk.obmenex.jobindex.ui.util.BindingAdapters.convertBooleanToVisibility(editAgentMode));
        }
        if ((dirtyFlags & 0x101L) != 0) {
            // Only 0x1 and 0x100 reach the switch, so a change to searchText alone (0x2) leaves it
            // untouched.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchJobagentActive, searchHasJobmail);
            // The radius binding gets the same search here, and its own bindings run through
            // executeBindingsOn at the end of this pass.
            this.searchOptionsRadius.setSearch(search);
        }
        if ((dirtyFlags & 0x103L) != 0) {
            // Both a new search (0x1) and a searchText change (0x2) rewrite the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, searchSearchText);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // The inverse listener is attached only on a full pass (0x100), so it is installed
            // after construction or invalidateAll rather than on each change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            this.jobTitleCardView.setVisibility(dk.obmenex.jobindex.ui.util.BindingAdapters.convertBooleanToVisibility(paramsJobtitleid));
            this.mboundView8.setVisibility(dk.obmenex.jobindex.ui.util.BindingAdapters.convertBooleanToVisibility(paramsWorkinghoursType));
            this.mboundView9.setVisibility(dk.obmenex.jobindex.ui.util.BindingAdapters.convertBooleanToVisibility(paramsEmploymentType));
            this.mboundView10.setVisibility(dk.obmenex.jobindex.ui.util.BindingAdapters.convertBooleanToVisibility(paramsEmploymentPlace));
        }
        if ((dirtyFlags & 0x108L) != 0) {
            this.loadingProgress.setVisibility(dk.obmenex.jobindex.ui.util.BindingAdapters.convertBooleanToVisibility(isLoading));
        }
        // Running the child last means its bindings see the search passed in the 0x101 block of
        // this same pass.
        executeBindingsOn(searchOptionsRadius);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): search
        flag 1 (0x2L): search.searchText
        flag 2 (0x4L): savedSearches
        flag 3 (0x8L): isLoading
        flag 4 (0x10L): savedSearchesCollapsed
        flag 5 (0x20L): searchHandler
        flag 6 (0x40L): editAgentMode
        flag 7 (0x80L): activeJobsearchParameters
        flag 8 (0x100L): all
    flag mapping end*/
}
