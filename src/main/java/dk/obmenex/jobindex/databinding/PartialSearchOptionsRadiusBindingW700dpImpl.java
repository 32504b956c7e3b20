/*
 * Binds the wide-screen radius section of the search options to a SearchData object and a
 * play-services boolean, and writes user edits back into that SearchData. Setters and observed
 * SearchData property changes set bits in mDirtyFlags and request a rebind: 0x1 is the search
 * object, 0x2 play services, 0x4 hasRadius, 0x8 radius, 0x10 address, and 0x20 a full refresh that
 * also installs listeners and the seek bar maximum. executeBindings takes and clears those bits
 * under the lock and refreshes only the views whose bits are set. Two inverse listeners push the
 * address text and the seek bar progress back into the current SearchData.
 */
package dk.obmenex.jobindex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dk.obmenex.jobindex.BR;
import dk.obmenex.jobindex.R;

public class PartialSearchOptionsRadiusBindingW700dpImpl extends dk.obmenex.jobindex.databinding.PartialSearchOptionsRadiusBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // radius_seek_label is only looked up by id and fills slot 5, which is why the bindings
        // array has six slots (0 to 5).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.radius_seek_label, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PartialSearchOptionsRadiusBindingW700dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the six-slot array from view tags and
        // sViewsWithIds; the private constructor then casts each slot into its named field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PartialSearchOptionsRadiusBindingW700dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, slot 0, for the SearchData registered in setSearch.
        // The two nulls leave those base-class view fields null in this wide variant.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[4]
            , (android.widget.Button) bindings[3]
            , null
            , null
            , (android.widget.SeekBar) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // The tags were only needed to locate views during mapBindings; they are reset once each
        // view is held in a field.
        this.addressEditText.setTag(null);
        this.chooseAddress.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radiusSeekBar.setTag(null);
        this.radiusTextView.setTag(null);
        setRootTag(root);
        // After this call only the 0x20 bit is set, so the first executeBindings runs every branch
        // and installs the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are assigned rather than ORed, because 0x20 on its own is part of every mask
        // tested in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit that is still set means executeBindings has not yet consumed a change.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id changes nothing and returns false.
        boolean variableSet = true;
        if (BR.playServicesIsAvailable == variableId) {
            // This is an unboxing cast, so a null variable throws NullPointerException here.
            setPlayServicesIsAvailable((boolean) variable);
        }
        else if (BR.search == variableId) {
            setSearch((dk.obmenex.jobindex.ui.search.EditSearchActivity.SearchData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlayServicesIsAvailable(boolean PlayServicesIsAvailable) {
        this.mPlayServicesIsAvailable = PlayServicesIsAvailable;
        synchronized(this) {
            // Only bit 0x2 is set, so the next pass updates just the visibility of the two address
            // views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.playServicesIsAvailable);
        super.requestRebind();
    }
    @Override
    public void setSearch(@Nullable dk.obmenex.jobindex.ui.search.EditSearchActivity.SearchData Search) {
        // Registers the new SearchData in observed slot 0, so its property changes arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Search);
        this.mSearch = Search;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.search);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered; any other localFieldId returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSearch((dk.obmenex.jobindex.ui.search.EditSearchActivity.SearchData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearch(dk.obmenex.jobindex.ui.search.EditSearchActivity.SearchData Search, int fieldId) {
        // BR._all means the whole object changed, so it is marked like a new search (0x1) and
        // every SearchData-derived view is refreshed. The specific property ids set narrower bits.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.hasRadius) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.radius) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.address) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared inside the lock, so a setter running during this pass
        // sets fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals so that the whole pass works from one snapshot.
        boolean playServicesIsAvailable = mPlayServicesIsAvailable;
        dk.obmenex.jobindex.ui.search.EditSearchActivity.SearchData search = mSearch;
        java.lang.String radiusTextViewAndroidStringJobindexDistanceFrom = null;
        boolean searchHasRadius = false;
        int searchRadiusProgress = 0;
        boolean playServicesIsAvailableNot = false;
        java.lang.String searchAddress = null;
        boolean searchAddressIsEmpty = false;
        int searchAddressLength = 0;
        int searchRadius = 0;
        java.lang.String searchAddressIsEmptyChooseAddress = null;

        // Mask 0x22 matches a play-services change or a full refresh.
        if ((dirtyFlags & 0x22L) != 0) {
                // read !playServicesIsAvailable
                playServicesIsAvailableNot = !playServicesIsAvailable;
        }
        // Mask 0x3d is the union of every SearchData-related bit plus 0x20; the inner checks
        // narrow it per property.
        if ((dirtyFlags & 0x3dL) != 0) {

            if ((dirtyFlags & 0x25L) != 0) {
                if (search != null) {
                    // read search.hasRadius
                    searchHasRadius = search.getHasRadius();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    if (search != null) {
                        // read search.address
                        searchAddress = search.getAddress();
                    }

                    // With a null search or a null address the length stays 0, so the address
                    // counts as empty. Example: a null search gives searchAddressIsEmpty true, and
                    // the button shows choose_address.
                    if (searchAddress != null) {
                        // read (search.address).length()
                        searchAddressLength = searchAddress.length();
                    }

                    // read (search.address.length()) == (0)
                    searchAddressIsEmpty = (searchAddressLength) == (0);
                // Bits 0x80 and 0x40 record which branch of the conditional was taken, and they
                // are set only on the local copy.
                if(searchAddressIsEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                    // A null search leaves searchRadius at 0. That value is still formatted into
                    // distance_from and passed to radiusToProgress.
                    if (search != null) {
                        // read search.radius
                        searchRadius = search.getRadius();
                    }

                    // read @string/distance_from
                    radiusTextViewAndroidStringJobindexDistanceFrom = radiusTextView.getResources().getString(
                        R.string.distance_from
                        , java.lang.Integer.valueOf(searchRadius));
                    // read dk.obmenex.jobindex.ui.util.Converters.radiusToProgress(search.radius)
                    searchRadiusProgress = dk.obmenex.jobindex.ui.util.Converters.radiusToProgress(searchRadius);
            }
        }
        // The button label is the choose_address resource when the address is empty, and otherwise
        // the address itself.
        if ((dirtyFlags & 0x31L) != 0) {
                // read (search.address.length()) == (0) ? @string/choose_address : search.address
                searchAddressIsEmptyChooseAddress = (searchAddressIsEmpty) ? (chooseAddress.getResources().getString(R.string.choose_address)) : (searchAddress);
        }

        if ((dirtyFlags & 0x22L) != 0) {
            // The edit text is driven by the negated flag and the button by the flag itself, so
            // one boolean switches between typing an address and choosing one.
            this.addressEditText.setVisibility(dk.obmenex.jobindex.ui.util.BindingAdapters.convertBooleanToVisibility(playServicesIsAvailableNot));
            this.chooseAddress.setVisibility(dk.obmenex.jobindex.ui.util.BindingAdapters.convertBooleanToVisibility(playServicesIsAvailable));
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressEditText, searchAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chooseAddress, searchAddressIsEmptyChooseAddress);
        }
        // This block runs only on a full refresh. The listeners are installed once, and the seek
        // bar range is fixed at 0 to 28 progress steps.
        if ((dirtyFlags & 0x20L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.addressEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, addressEditTextandroidTextAttrChanged);
            this.radiusSeekBar.setMax(28);
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.radiusSeekBar, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch)null, (androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged)null, radiusSeekBarandroidProgressAttrChanged);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // Shows or hides the whole section according to search.hasRadius; a null search gives
            // false.
            this.mboundView0.setVisibility(dk.obmenex.jobindex.ui.util.BindingAdapters.convertBooleanToVisibility(searchHasRadius));
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // The progress and the label both come from the same searchRadius read, so they stay
            // consistent.
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.radiusSeekBar, searchRadiusProgress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.radiusTextView, radiusTextViewAndroidStringJobindexDistanceFrom);
        }
    }
    /**
     * Inverse of the address binding: reads the edit text as a String and stores it in the current
     * SearchData. Nothing is written when no search is set.
     */
    private androidx.databinding.InverseBindingListener addressEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of search.address
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(addressEditText);
            // localize variables for thread safety
            dk.obmenex.jobindex.ui.search.EditSearchActivity.SearchData search = mSearch;

            if ((search) != (null)) {
                search.setAddress(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Inverse of the radius binding: converts the progress back through progressToRadius before
     * storing it, mirroring radiusToProgress used in executeBindings.
     */
    private androidx.databinding.InverseBindingListener radiusSeekBarandroidProgressAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of search.radius
            int callbackArg_0 = radiusSeekBar.getProgress();
            // localize variables for thread safety
            dk.obmenex.jobindex.ui.search.EditSearchActivity.SearchData search = mSearch;

            if ((search) != (null)) {
                dk.obmenex.jobindex.ui.util.Converters.progressToRadius(callbackArg_0);
                search.setRadius(dk.obmenex.jobindex.ui.util.Converters.progressToRadius(callbackArg_0));
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
