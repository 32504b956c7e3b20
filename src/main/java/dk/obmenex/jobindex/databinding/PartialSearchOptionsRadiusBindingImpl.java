/*
 * Keeps the radius section of the search options in sync with an EditSearchActivity.SearchData
 * object in both directions. setSearch registers the object as observed field 0, so its property
 * notifications reach onChangeSearch, which turns each property into a dirty bit. executeBindings
 * then updates only the views whose bits are set. Moving the seek bar runs the inverse listener,
 * which converts progress to a radius and writes it back into the same object. The first pass
 * after construction also sets the seek bar maximum and attaches that listener.
 */
package dk.obmenex.jobindex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.obmenex.jobindex.BR;
import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.util.BindingAdapters;
import dk.obmenex.jobindex.ui.util.Converters;

public class PartialSearchOptionsRadiusBindingImpl extends PartialSearchOptionsRadiusBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root and slots 1 to 3 are the bound views. These two views take slots 4
        // and 5, so mapBindings is asked for six entries.
        sViewsWithIds.put(R.id.radius_seek_label, 4);
        sViewsWithIds.put(R.id.radius_barrier, 5);
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener radiusSeekBarandroidProgressAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the seek bar progress changes. Progress is turned into a radius with
        // Converters.progressToRadius, while executeBindings uses Converters.radiusToProgress for
        // the other direction. If no search object is set, the new position is stored nowhere.
        @Override
        public void onChange() {
            // Inverse of search.radius
            //         is search.setRadius(Converters.progressToRadius(progress))
            int progress = radiusSeekBar.getProgress();
            // search
            dk.obmenex.jobindex.ui.search.EditSearchActivity.SearchData search = mSearch;
            // search != null
            boolean searchJavaLangObjectNull = (search) != (null);
            if (searchJavaLangObjectNull) {
                Converters.progressToRadius(progress);
                // converts: int
                int progressRadiusInt = Converters.progressToRadius(progress);
                // search.setRadius(int)
                search.setRadius(progressRadiusInt);
            }
        }
    };

    public PartialSearchOptionsRadiusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PartialSearchOptionsRadiusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observed slot, filled by the search object that
        // setSearch registers under id 0.
        super(bindingComponent, root, 1
            , null
            , (android.widget.Button) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Barrier) bindings[5]
            , (android.widget.SeekBar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.chooseAddress.setTag(null);
        this.constraintLayout.setTag(null);
        this.radiusSeekBar.setTag(null);
        this.radiusTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 stands for everything. Every mask used in executeBindings includes it,
                // so a full invalidate refreshes every view and reruns the one-time seek bar
                // setup.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.search == variableId) {
            setSearch((dk.obmenex.jobindex.ui.search.EditSearchActivity.SearchData) variable);
        }
        else if (BR.playServicesIsAvailable == variableId) {
            // Unboxing the variable throws NullPointerException if it is null.
            setPlayServicesIsAvailable((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSearch(@Nullable dk.obmenex.jobindex.ui.search.EditSearchActivity.SearchData Search) {
        // Registering under id 0 lets the new object's property changes reach onChangeSearch
        // through onFieldChange.
        updateRegistration(0, Search);
        this.mSearch = Search;
        synchronized(this) {
            // Bit 0x1 marks the whole object as new, so every search-derived view is recomputed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.search);
        super.requestRebind();
    }
    public void setPlayServicesIsAvailable(boolean PlayServicesIsAvailable) {
        this.mPlayServicesIsAvailable = PlayServicesIsAvailable;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearch((dk.obmenex.jobindex.ui.search.EditSearchActivity.SearchData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearch(dk.obmenex.jobindex.ui.search.EditSearchActivity.SearchData Search, int fieldId) {
        // Bit layout: 0x1 is the whole object, 0x4 hasRadius, 0x8 radius and 0x10 address.
        // Returning true reports that the change affects this binding; any other property returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // hasRadius
        else if (fieldId == BR.hasRadius) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // radius
        else if (fieldId == BR.radius) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // address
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        dk.obmenex.jobindex.ui.search.EditSearchActivity.SearchData search = mSearch;
        int searchAddressJavaLangStringLength = 0;
        java.lang.String radiusResourcesGetStringDistanceFromSearchRadius = null;
        java.lang.String addressVar = null;
        int seekBarProgress = 0;
        java.lang.String searchAddress = null;
        int searchRadius = 0;
        boolean isSeekbarVisible = false;
        boolean searchAddressLengthIsZero = false;

        // 0x3d is the union of the three per-view masks, so values are read only when some
        // search-driven view needs updating.
        if ((dirtyFlags & 0x3dL) != 0) {



                // 0x25 = 0x20 | 0x4 | 0x1, so the visibility is recomputed on a full invalidate, a
                // new object or a hasRadius change. It stays false when search is null, which
                // hides the section.
                if ((dirtyFlags & 0x25L) != 0) {

                        if (search != null) {
                            // read search.hasRadius
                            isSeekbarVisible = search.getHasRadius();
                        }
                }


                // 0x31 = 0x20 | 0x10 | 0x1 guards the address text. A null search or a null
                // address counts as length 0.
                if ((dirtyFlags & 0x31L) != 0) {

                        if (search != null) {
                            // read search.address
                            searchAddress = search.getAddress();
                        }


                        // read search.address.length(), 0 when there is no address
                        searchAddressJavaLangStringLength = ((searchAddress) != (null)) ? (searchAddress.length()) : (0);


                        // read search.address.length() == 0
                        searchAddressLengthIsZero = (searchAddressJavaLangStringLength) == (0);
                    if((dirtyFlags & 0x31L) != 0) {
                        if(searchAddressLengthIsZero) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                }


                // 0x29 = 0x20 | 0x8 | 0x1 guards the radius views. With no search object the
                // radius is taken as 0, and both the progress and the label are derived from that.
                if ((dirtyFlags & 0x29L) != 0) {

                        if (search != null) {
                            // read search.radius
                            searchRadius = search.getRadius();
                        }


                        // read Converters.radiusToProgress(search.radius)
                        seekBarProgress = Converters.radiusToProgress(searchRadius);


                        // read radius.getResources().getString(R.string.distance_from, search.radius)
                        radiusResourcesGetStringDistanceFromSearchRadius = radiusTextView.getResources().getString(R.string.distance_from, searchRadius);
                }

                // Example: an empty or null address shows the choose_address string, while any
                // non-empty address is shown as it is.
                if ((dirtyFlags & 0x31L) != 0) {

                        // read search.address.length() == 0 ? getString(R.string.choose_address) : search.address
                        addressVar = ((searchAddressLengthIsZero) ? (chooseAddress.getResources().getString(R.string.choose_address)) : (searchAddress));
                }
        }
        // Example: a change notified as BR.address sets only 0x10, so only this block runs. The
        // layout visibility and the seek bar keep their current state.
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.chooseAddress, addressVar);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            this.constraintLayout.setVisibility(BindingAdapters.convertBooleanToVisibility(isSeekbarVisible));
        }
        // Only a full invalidate sets 0x20, so the maximum of 28 and the listener are applied once
        // after construction or invalidateAll, not on every data change.
        if ((dirtyFlags & 0x20L) != 0) {

            this.radiusSeekBar.setMax(28);
            // The three nulls leave the start, stop and progress-changed handlers empty, so only
            // the inverse listener reacts to progress changes.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.radiusSeekBar, null, null, null, radiusSeekBarandroidProgressAttrChanged);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // Progress and label both come from the same searchRadius. The label therefore shows
            // the stored radius rather than a value converted back from progress.
            SeekBarBindingAdapter.setProgress(this.radiusSeekBar, seekBarProgress);
            TextViewBindingAdapter.setText(this.radiusTextView, radiusResourcesGetStringDistanceFromSearchRadius);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
