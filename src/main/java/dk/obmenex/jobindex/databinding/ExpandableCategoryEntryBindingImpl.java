/*
 * Keeps the entry row's CheckBox and name TextView in step with the subcat and isSelected values
 * through a bit set of dirty flags. Each setter stores its value, sets its own bit, notifies
 * property listeners and asks for a rebind. executeBindings later copies and clears the bits and
 * writes only the views whose inputs changed. Bit 0x4 stands for everything, so invalidateAll,
 * which the constructor calls, makes the first pass write both views.
 */
package dk.obmenex.jobindex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dk.obmenex.jobindex.BR;

/**
 * Binds a sub-category's name and whether it is selected.
 */
public class ExpandableCategoryEntryBindingImpl extends ExpandableCategoryEntryBinding  {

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
    private final android.widget.TextView mboundView2;

    public ExpandableCategoryEntryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's three bound views into an array by index, which the
        // private constructor unpacks: 0 is the root LinearLayout, 1 the CheckBox, 2 the name
        // TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ExpandableCategoryEntryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because neither variable is observed field by field,
        // which is why onFieldChange always reports no change.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.checkedView.setTag(null);
        // Registers this binding on the root view so a later bind call on the same view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs any earlier bits, including the all-ones start value,
                // because 0x4 alone selects every view update.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the setters and executeBindings use, so a bit set on
            // another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.subcat == variableId) {
            setSubcat((dk.obmenex.jobindex.data.SubCategory) variable);
        }
        else if (BR.isSelected == variableId) {
            // The cast unboxes the Object, so a null or non-Boolean value throws instead of
            // returning false.
            setIsSelected((boolean) variable);
        }
        else {
            // Unknown ids return false so the caller can tell the variable does not belong to this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubcat(@Nullable dk.obmenex.jobindex.data.SubCategory Subcat) {
        this.mSubcat = Subcat;
        synchronized(this) {
            // ORing keeps bits already waiting from the other setter, so two calls before a rebind
            // are handled in one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.subcat);
        super.requestRebind();
    }
    @Override
    public void setIsSelected(boolean IsSelected) {
        this.mIsSelected = IsSelected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isSelected);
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
            // Taking and clearing the bits in one locked step means a setter that runs during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        dk.obmenex.jobindex.data.SubCategory subcat = mSubcat;
        boolean isSelected = mIsSelected;
        java.lang.String subcatName = null;

        // 0x5 is subcat plus all. After only setSubcat the flags are 0x1: 0x1 & 0x5 is 1, so the
        // name is rewritten, while 0x1 & 0x6 is 0, so the CheckBox is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null subcat leaves subcatName null, which is then passed as the text.
                if (subcat != null) {
                    // read subcat.name
                    subcatName = subcat.getName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkedView, isSelected);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, subcatName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): subcat
        flag 1 (0x2L): isSelected
        flag 2 (0x4L): all
    flag mapping end*/
}
