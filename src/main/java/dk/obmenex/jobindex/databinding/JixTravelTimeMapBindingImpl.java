/*
 * Binds a job's travel times and addresses to the travel-time map layout. Three of the setters
 * store a variable, OR its bit into mDirtyFlags under the object's lock and request a rebind.
 * executeBindings then takes and clears the flags and recomputes only the groups whose mask they
 * hit: 0x1 for job, 0x4 for collapsed, 0x8 for collapsable, with 0x10 from invalidateAll included
 * in each. The job is also observed through slot 0, so a whole-object change marks it dirty again.
 * The symbol manager is only stored and never reaches a view.
 */
package dk.obmenex.jobindex.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;

import dk.obmenex.jobindex.BR;
import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.data.JobAddress;
import dk.obmenex.jobindex.data.JobTravelTime;
import dk.obmenex.jobindex.data.JobsearchItem;
import dk.obmenex.jobindex.ui.util.BindingAdapters;

import java.util.List;

import org.maplibre.android.maps.MapView;
import org.maplibre.android.plugins.annotation.SymbolManager;

public class JixTravelTimeMapBindingImpl extends JixTravelTimeMapBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no bound expressions get fixed slots 11 to 13 in the bindings array
        // that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mapBoxMapView, 11);
        sViewsWithIds.put(R.id.my_job_address_recycler, 12);
        sViewsWithIds.put(R.id.qap_flexbox, 13);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;
    @NonNull
    private final ImageView mboundView10;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final FrameLayout mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final FrameLayout mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final View mboundView7;
    @NonNull
    private final TextView mboundView9;

    public JixTravelTimeMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: 0 to 10 for views with bound expressions, slot 8 being the toggle row,
        // and 11 to 13 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private JixTravelTimeMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, index 0, used for observing the job.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[8]
            , (MapView) bindings[11]
            , (RecyclerView) bindings[12]
            , (FlexboxLayout) bindings[13]
            );
        // Clears the tags that mapBindings used to find each bound view.
        this.jixTravelTimeMapToggleCollapsedAddressList.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Tags the root with this binding so the binding can be looked up again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in each of the group masks 0x11, 0x14 and 0x18 checked by
                // executeBindings, so this recomputes every bound view.
                mDirtyFlags = 0x10L;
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
        // Each branch casts to its setter's type, so a value of the wrong type for a known id
        // throws ClassCastException.
        boolean variableSet = true;
        // Unknown ids return false.
        if (BR.symbolManager == variableId) {
            setSymbolManager((SymbolManager) variable);
        }
        else if (BR.addressListIsCollapsed == variableId) {
            setAddressListIsCollapsed((Boolean) variable);
        }
        else if (BR.job == variableId) {
            setJob((JobsearchItem) variable);
        }
        else if (BR.addressListIsCollapsable == variableId) {
            setAddressListIsCollapsable((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSymbolManager(@Nullable SymbolManager symbolManager) {
        // Only stores the value: it sets no dirty bit, sends no notification and requests no
        // rebind, so setting it alone never updates the views.
        this.mSymbolManager = symbolManager;
    }

    @Override
    public void setAddressListIsCollapsed(@Nullable Boolean addressListIsCollapsed) {
        this.mAddressListIsCollapsed = addressListIsCollapsed;
        synchronized(this) {
            // Bit 0x4 makes the next pass recompute the arrow icon and its label.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.addressListIsCollapsed);
        super.requestRebind();
    }

    @Override
    public void setJob(@Nullable JobsearchItem job) {
        // Registers the new job for change callbacks in slot 0, replacing any listener on the
        // previous job; a null job only drops the registration.
        updateRegistration(0, job);
        this.mJob = job;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.job);
        super.requestRebind();
    }

    @Override
    public void setAddressListIsCollapsable(@Nullable Boolean addressListIsCollapsable) {
        this.mAddressListIsCollapsable = addressListIsCollapsable;
        synchronized(this) {
            // Bit 0x8 makes the next pass update visibility of the toggle row and the view in slot
            // 7.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.addressListIsCollapsable);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the job, the only observed field.
                return onChangeJob((JobsearchItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeJob(JobsearchItem job, int fieldId) {
        // Only a whole-object change (BR._all) marks the job dirty; a change to a single property
        // returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets a
            // fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the variables once into locals so every view in this pass sees the same values.
        Boolean addressListIsCollapsed = mAddressListIsCollapsed;
        JobsearchItem job = mJob;
        Boolean addressListIsCollapsable = mAddressListIsCollapsable;

        Drawable collapseArrowDrawable = null;
        String collapseText = null;
        String jobTravelTimeTransit = null;
        String jobTravelTimeCar = null;
        String jobTravelTimeBike = null;
        boolean jobTravelTimeIsNull = false;
        int transitVisibility = 0;
        int carVisibility = 0;
        int bikeVisibility = 0;
        boolean addressListIsCollapsableUnboxed = false;
        boolean hideRoot = false;
        int rootVisibility = 0;

        // Runs when collapsed changed (0x4) or on full invalidation (0x10).
        if ((dirtyFlags & 0x14L) != 0) {
                // read addressListIsCollapsed
            boolean addressListIsCollapsedUnboxed = ViewDataBinding.safeUnbox(addressListIsCollapsed);
            if (addressListIsCollapsedUnboxed) {
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x800L;
            }

                // read addressListIsCollapsed ? jix_inline_menuarrow_down : jix_inline_menuarrow_up
            collapseArrowDrawable = AppCompatResources.getDrawable(mboundView10.getContext(), addressListIsCollapsedUnboxed ? R.drawable.jix_inline_menuarrow_down : R.drawable.jix_inline_menuarrow_up);

                // read addressListIsCollapsed ? myjobs_show_more_addresses : myjobs_show_less_addresses
            collapseText = addressListIsCollapsedUnboxed ? mboundView9.getResources().getString(R.string.myjobs_show_more_addresses) : mboundView9.getResources().getString(R.string.myjobs_show_less_addresses);
        }
        // Runs when the job changed (0x1) or on full invalidation; with a null job every time
        // string and the travel time object stay null.
        if ((dirtyFlags & 0x11L) != 0) {
            JobTravelTime jobTravelTime = null;
            if (job != null) {
                jobTravelTimeTransit = job.getTravelTimeTransit();
                jobTravelTime = job.getTravelTime();
                jobTravelTimeCar = job.getTravelTimeCar();
                jobTravelTimeBike = job.getTravelTimeBike();
            }
            boolean transitIsNull = jobTravelTimeTransit == null;
            jobTravelTimeIsNull = jobTravelTime == null;
            boolean carIsNull = jobTravelTimeCar == null;
            boolean bikeIsNull = jobTravelTimeBike == null;

            if (transitIsNull) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
            // 0x40 is set only here, only when the travel time object is null, and it gates the
            // address count below.
            if (jobTravelTimeIsNull) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
            if (carIsNull) {
                    dirtyFlags |= 0x40000L;
            }
            else {
                    dirtyFlags |= 0x20000L;
            }
            if (bikeIsNull) {
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x2000L;
            }

            // A mode row is GONE only when its time string is null; an empty string still shows
            // it.
            transitVisibility = transitIsNull ? View.GONE : View.VISIBLE;
            bikeVisibility = bikeIsNull ? View.GONE : View.VISIBLE;
            carVisibility = carIsNull ? View.GONE : View.VISIBLE;
        }
        // Runs when collapsable changed (0x8) or on full invalidation; a null value unboxes to
        // false.
        if ((dirtyFlags & 0x18L) != 0) {
                // read addressListIsCollapsable
            addressListIsCollapsableUnboxed = ViewDataBinding.safeUnbox(addressListIsCollapsable);
        }
        // Counts addresses only when the travel time is null; a null list counts as zero.
        if ((dirtyFlags & 0x40L) != 0) {
                // read job.addresses
            List<JobAddress> jobAddresses = job != null ? job.getAddresses() : null;
            hideRoot = (jobAddresses != null ? jobAddresses.size() : 0) == 0;
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The whole view is hidden when the job has neither a travel time nor any addresses
            if (!jobTravelTimeIsNull) {
                hideRoot = false;
            }
            if (hideRoot) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
            // Example: a null travel time with an empty address list gives hideRoot true and GONE;
            // a null travel time with one address, or any non-null travel time, gives VISIBLE.
            rootVisibility = hideRoot ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The toggle row and the slot 7 view share one visibility, derived from collapsable
            // through BindingAdapters.convertBooleanToVisibility.
            this.jixTravelTimeMapToggleCollapsedAddressList.setVisibility(BindingAdapters.convertBooleanToVisibility(addressListIsCollapsableUnboxed));
            this.mboundView7.setVisibility(BindingAdapters.convertBooleanToVisibility(addressListIsCollapsableUnboxed));
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The root and the bike, car and transit rows and texts are written together, so each
            // job change refreshes all of them.
            this.mboundView0.setVisibility(rootVisibility);
            this.mboundView1.setVisibility(bikeVisibility);
            TextViewBindingAdapter.setText(this.mboundView2, jobTravelTimeBike);
            this.mboundView3.setVisibility(carVisibility);
            TextViewBindingAdapter.setText(this.mboundView4, jobTravelTimeCar);
            this.mboundView5.setVisibility(transitVisibility);
            TextViewBindingAdapter.setText(this.mboundView6, jobTravelTimeTransit);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The arrow and the label always change together, both taken from the collapsed flag.
            ImageViewBindingAdapter.setImageDrawable(this.mboundView10, collapseArrowDrawable);
            TextViewBindingAdapter.setText(this.mboundView9, collapseText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
