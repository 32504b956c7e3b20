/*
 * Ties the appetizer buttons to one observed JobsearchItem. setJob registers the item as local
 * field 0, onFieldChange turns its change events into dirty bits, and executeBindings reads
 * isSaved() to choose the save button's label. Changes and the rebind pass meet in mDirtyFlags,
 * which is read and cleared under the instance lock before any view is touched. Only saveJob is
 * written; the other buttons are handed to the parent untouched.
 */
package dk.obmenex.jobindex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.BR;
import dk.obmenex.jobindex.R;

/**
 * Binds the appetizer button row. The save button's text follows the job's saved state. Dirty
 * bits: 0x1 job, 0x2 job.saved, 0x4 full rebind.
 */
public class AppetizerButtonsBindingImpl extends AppetizerButtonsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 and 1, the container and the save button, are absent from this table. The
        // constructor clears their tags after mapBindings has placed them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.show_job, 2);
        sViewsWithIds.put(R.id.show_companyprofile, 3);
        sViewsWithIds.put(R.id.save_job_divider, 4);
        sViewsWithIds.put(R.id.quick_apply_divider, 5);
        sViewsWithIds.put(R.id.quick_apply, 6);
    }

    public AppetizerButtonsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the five ids above plus slots 0 and 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AppetizerButtonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field, the job, which gives updateRegistration(0, ...) in setJob a slot to use.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.Button) bindings[6]
            , (android.view.View) bindings[5]
            , (android.widget.Button) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            );
        this.buttonContainer.setTag(null);
        this.saveJob.setTag(null);
        setRootTag(root);
        // Sets 0x4 and schedules a rebind, so the save label is set even before a job exists. With
        // no job, jobSaved stays false and the label is the save string.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Only BR.job is recognised. Any other id leaves the binding unchanged and returns false.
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
        // Points observation slot 0 at the new job, so later changes to its saved state reach
        // onChangeJob.
        updateRegistration(0, Job);
        this.mJob = Job;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells observers of this binding about the new job. requestRebind
        // schedules executeBindings rather than running it now.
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
    /**
     * Returning true asks for a rebind. BR._all means the whole item changed and sets 0x1, a
     * change to saved sets 0x2, and any other property is ignored.
     */
    private boolean onChangeJob(dk.obmenex.jobindex.data.JobsearchItem Job, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.saved) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        dk.obmenex.jobindex.data.JobsearchItem job = mJob;
        boolean jobSaved = false;

        // 0x7 covers all three bits, so a new job, a saved change or a full rebind each refresh
        // the label. For example, dirtyFlags 0x2 & 0x7 = 0x2, which is non-zero.
        if ((dirtyFlags & 0x7L) != 0) {

                // A null job leaves jobSaved false, so the label falls back to the save string.
                if (job != null) {
                    // read job.saved
                    jobSaved = job.isSaved();
                }
            // read job.saved ? @string/saved : @string/save
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.saveJob, jobSaved ? saveJob.getResources().getString(R.string.saved) : saveJob.getResources().getString(R.string.save));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
