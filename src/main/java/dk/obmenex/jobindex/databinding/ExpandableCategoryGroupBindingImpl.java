/*
 * Keeps the group row's name TextView and count TextView in step with supercat and selected.
 * Setters store the value, set their dirty bit, notify listeners and request a rebind.
 * executeBindings snapshots and clears the bits, then recomputes and writes only what those bits
 * cover. The count drives two things at once, the text and the flag handed to
 * BindingAdapters.convertBooleanToVisibility, so both always change together.
 */
package dk.obmenex.jobindex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dk.obmenex.jobindex.BR;

/**
 * Binds a super-category's name and, when above zero, its number of selected sub-categories.
 */
public class ExpandableCategoryGroupBindingImpl extends ExpandableCategoryGroupBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ExpandableCategoryGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three bound views are mapped by index: 0 the root LinearLayout, 1 the name TextView, 2
        // the count TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ExpandableCategoryGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets the all bit so the first pass writes both TextViews even when no setter has been
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites earlier bits, including the all-ones start value; 0x4 alone is enough
                // to select every update below.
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
        if (BR.supercat == variableId) {
            setSupercat((dk.obmenex.jobindex.data.SuperCategory) variable);
        }
        else if (BR.selected == variableId) {
            // The cast unboxes an Integer, so null or another type throws rather than returning
            // false.
            setSelected((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSupercat(@Nullable dk.obmenex.jobindex.data.SuperCategory Supercat) {
        this.mSupercat = Supercat;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.supercat);
        super.requestRebind();
    }
    @Override
    public void setSelected(int Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            // ORed so a pending supercat change is not dropped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.selected);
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
            // Clearing under the lock before reading the values lets a setter that runs mid-pass
            // set new bits and schedule another pass.
            mDirtyFlags = 0;
        }
        dk.obmenex.jobindex.data.SuperCategory supercat = mSupercat;
        int selected = mSelected;
        java.lang.String supercatName = null;
        java.lang.String selectedString = null;
        boolean selectedIsPositive = false;

        if ((dirtyFlags & 0x5L) != 0) {
                if (supercat != null) {
                    // read supercat.name
                    supercatName = supercat.getName();
                }
        }
        // 0x6 is selected plus all. A selected of 3 yields "3" and true. A value of 0 yields "0"
        // and false, and a negative count such as -1 also yields false.
        if ((dirtyFlags & 0x6L) != 0) {
                // read String.valueOf(selected)
                selectedString = java.lang.String.valueOf(selected);
                // read selected > 0
                selectedIsPositive = (selected) > (0);
        }
        // 0x5 is supercat plus all; a null supercat sends null text to the name view.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, supercatName);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, selectedString);
            // Runs right after the text update under the same bit, so the count's text and the
            // flag from selected > 0 never fall out of step.
            this.mboundView2.setVisibility(dk.obmenex.jobindex.ui.util.BindingAdapters.convertBooleanToVisibility(selectedIsPositive));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): supercat
        flag 1 (0x2L): selected
        flag 2 (0x4L): all
    flag mapping end*/
}
