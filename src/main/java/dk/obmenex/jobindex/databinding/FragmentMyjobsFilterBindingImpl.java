/*
 * Fills the saved jobs filter row from one string. setJobCount stores the value, sets bit 0x1 and
 * requests a rebind. executeBindings then formats that value into the count string and shows or
 * hides the count text. The row has no observed fields and no included layouts, so its dirty flags
 * are its only pending state.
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
 * Binds the saved jobs filter row. The count text is hidden while jobCount is empty. Dirty bits:
 * 0x1 jobCount, 0x2 full rebind.
 */
public class FragmentMyjobsFilterBindingImpl extends FragmentMyjobsFilterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts. The container and spinner are found by id in slots 2 and 3, while
        // the root and the count text take slots 0 and 1.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_job_sorting_spinner_container, 2);
        sViewsWithIds.put(R.id.my_job_sorting_spinner, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public FragmentMyjobsFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, count text, spinner container and spinner.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentMyjobsFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (dk.obmenex.jobindex.ui.components.JixSpinner) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first bind sets the text and visibility even if jobCount
        // is never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only jobCount is accepted; any other id returns false.
        if (BR.jobCount == variableId) {
            setJobCount((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setJobCount(@Nullable java.lang.String JobCount) {
        this.mJobCount = JobCount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.jobCount);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taken and cleared under the lock, so a set made during the bind is kept for the next
            // pass.
            mDirtyFlags = 0;
        }
        java.lang.String jobCount = mJobCount;

        // 0x3 is the jobCount bit 0x1 or the full rebind bit 0x2, so both paths run the same
        // block.
        if ((dirtyFlags & 0x3L) != 0) {
            // read android.text.TextUtils.isEmpty(jobCount)
            boolean jobCountEmpty = android.text.TextUtils.isEmpty(jobCount);

            // Example: jobCount "12" sets the layout_myjobs_count string formatted with "12"; a
            // null or empty value sets the text to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, jobCountEmpty ? null : mboundView1.getResources().getString(R.string.layout_myjobs_count, jobCount));
            // GONE rather than INVISIBLE, so the empty count takes no space in the row.
            this.mboundView1.setVisibility(jobCountEmpty ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
