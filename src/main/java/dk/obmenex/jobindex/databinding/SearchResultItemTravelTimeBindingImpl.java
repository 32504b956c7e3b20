/*
 * Binds one JobsearchItem to a travel-time row made of an icon, a text and the container
 * LinearLayout whose visibility depends on whether the job has a distance. setJob, directly or
 * through setVariable, observes the new item as local field 0, sets dirty bit 0 and requests a
 * rebind. A full property-change notification from that item sets the same bit through
 * onFieldChange. executeBindings takes and clears the dirty flags under the lock, reads distance,
 * icon and text from the job, and writes them to the three views.
 */
package dk.obmenex.jobindex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.BR;

public class SearchResultItemTravelTimeBindingImpl extends SearchResultItemTravelTimeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    // state: bit 0 marks a changed job, bit 1 a full rebind
    private long mDirtyFlags = -1L;

    public SearchResultItemTravelTimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 3 covers slots 0 to 2, the container, icon and text read below. With no
        // includes and no id table, only the views carrying binding tags are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SearchResultItemTravelTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves id 0 for the observed job, matching
        // updateRegistration(0, ...) and case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            );
        this.mboundView1 = ((android.widget.ImageView) bindings[1]);
        // Clears the tag that mapBindings used to find this view.
        this.mboundView1.setTag(null);
        this.mboundView2 = ((android.widget.TextView) bindings[2]);
        this.mboundView2.setTag(null);
        this.travelTimeContainer.setTag(null);
        setRootTag(root); 
        // Sets bit 1 so the first pass writes every view even if no job is ever set. A null job
        // gives icon 0, null text and a false distance check.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, because a full rebind already covers a pending job
                // change in bit 0.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Starts at -1, so a fresh binding reports pending work until executeBindings has run
            // once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false so the caller can try elsewhere.
        if (BR.job == variableId) {
            setJob((dk.obmenex.jobindex.data.JobsearchItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setJob(@Nullable dk.obmenex.jobindex.data.JobsearchItem Job) {
        // Moves the property listener from the previous item to this one, so later changes on the
        // item reach onFieldChange.
        updateRegistration(0, Job);
        this.mJob = Job;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its job variable changed. This is separate from
        // refreshing the views.
        notifyPropertyChanged(BR.job);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeJob((dk.obmenex.jobindex.data.JobsearchItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeJob(dk.obmenex.jobindex.data.JobsearchItem Job, int fieldId) {
        // Only the catch-all id marks the views dirty. A notification for a single property
        // returns false and leaves the row as it is until a full notification or a new setJob.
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
            // Copies the flags and then resets them inside the lock. A change that arrives during
            // binding sets a bit again and causes another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        dk.obmenex.jobindex.data.JobsearchItem job = mJob;
        java.lang.Integer jobTravelTimeIcon = null;
        int jobTravelTimeIconInt = 0;
        java.lang.String jobTravelTimeOrDistanceString = null;
        boolean jobDistanceNotNull = false;
        java.lang.Object jobDistance = null;

        // Mask 0x3 matches either a job change (bit 0) or a full rebind (bit 1).
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null job the three reads are skipped and the defaults declared above are
                // used.
                if (job != null) {
                    // read job.distance
                    jobDistance = job.getDistance();
                    // read job.travelTimeIcon
                    jobTravelTimeIcon = job.getTravelTimeIcon();
                    // read job.travelTimeOrDistanceString
                    jobTravelTimeOrDistanceString = job.getTravelTimeOrDistanceString();
                }


                // read job.distance != null
                jobDistanceNotNull = (jobDistance) != (null);
                // read safeUnbox(job.travelTimeIcon)
                jobTravelTimeIconInt = androidx.databinding.ViewDataBinding.safeUnbox(jobTravelTimeIcon);
        }
        // Uses the same mask, so the views are written exactly when the values were recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            // safeUnbox turns a missing icon into 0. A job with distance null gives false, which
            // convertBooleanToVisibility turns into the container's visibility.
            dk.obmenex.jobindex.ui.util.BindingAdapters.setImageViewResource(this.mboundView1, jobTravelTimeIconInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, jobTravelTimeOrDistanceString);
            this.travelTimeContainer.setVisibility(dk.obmenex.jobindex.ui.util.BindingAdapters.convertBooleanToVisibility(jobDistanceNotNull));
        }
    }
}
