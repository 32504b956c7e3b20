/*
 * Connects three boolean inputs to a header row: the switch's checked state, the switch's enabled
 * state and the edit icon's visibility. Each setter stores its value, sets its own dirty bit under
 * the instance lock, notifies property listeners and requests a rebind. executeBindings later
 * takes and clears all bits at once, then writes only the views whose input bit or the shared
 * "all" bit is set. The constructor maps four views from the root and hands the description text
 * and the switch to the base class. It then calls invalidateAll, so the first pass writes every
 * bound view.
 */
package dk.obmenex.jobindex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dk.obmenex.jobindex.BR;
import dk.obmenex.jobindex.R;

/**
 * Binds the job agent switch of the result header, and the edit icon shown when the search can be
 * edited.
 */
public class ListItemSearchResultHeaderBindingImpl extends ListItemSearchResultHeaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The description has an id but no bound value; this entry puts it in slot 3 of the mapped
        // array so it can reach the base constructor.
        sViewsWithIds.put(R.id.description, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public ListItemSearchResultHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array: 0 is the root LinearLayout, 1 the edit icon, 2 the
        // switch and 3 the description.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemSearchResultHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Once mapBindings has found the view and it is held in a field, its tag is cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.toggleJobagent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the "all" bit (0x8) is set. Every mask tested in executeBindings includes
                // 0x8, so the next pass rewrites all three bound properties.
                mDirtyFlags = 0x8L;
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
        // Unknown ids return false and change nothing. Passing null for any of the three ids
        // throws NullPointerException when the value is unboxed to boolean.
        boolean variableSet = true;
        if (BR.hasJobagent == variableId) {
            setHasJobagent((boolean) variable);
        }
        else if (BR.savingJobagent == variableId) {
            setSavingJobagent((boolean) variable);
        }
        else if (BR.canEdit == variableId) {
            setCanEdit((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHasJobagent(boolean HasJobagent) {
        this.mHasJobagent = HasJobagent;
        synchronized(this) {
            // Bit 0x1 marks only the checked state for rewriting; the other views are left as they
            // are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.hasJobagent);
        super.requestRebind();
    }
    @Override
    public void setSavingJobagent(boolean SavingJobagent) {
        this.mSavingJobagent = SavingJobagent;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.savingJobagent);
        super.requestRebind();
    }
    @Override
    public void setCanEdit(boolean CanEdit) {
        this.mCanEdit = CanEdit;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.canEdit);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step. A setter that runs during the pass
        // then marks a bit for the next pass instead of having it wiped afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean hasJobagent = mHasJobagent;
        boolean savingJobagent = mSavingJobagent;
        boolean canEdit = mCanEdit;

        // 0xc is canEdit (0x4) or all (0x8). Example: after setCanEdit(false) only 0x4 is set, so
        // the icon gets convertBooleanToVisibility(false) and the switch is not touched.
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView1.setVisibility(dk.obmenex.jobindex.ui.util.BindingAdapters.convertBooleanToVisibility(canEdit));
        }
        // 0x9 is hasJobagent (0x1) or all (0x8); the stored value is applied as the switch's
        // checked state.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggleJobagent, hasJobagent);
        }
        // The switch is disabled while the job agent is being saved.
        if ((dirtyFlags & 0xaL) != 0) {
            this.toggleJobagent.setEnabled(!savingJobagent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hasJobagent
        flag 1 (0x2L): savingJobagent
        flag 2 (0x4L): canEdit
        flag 3 (0x8L): all
    flag mapping end*/
}
