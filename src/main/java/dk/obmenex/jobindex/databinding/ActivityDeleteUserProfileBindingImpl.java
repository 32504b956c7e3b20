/*
 * Concrete binding for the delete-profile layout. Its constructor uses mapBindings to collect the
 * layout's views into a 13-slot array, placing each view at a fixed index, then hands them to the
 * superclass constructor. It binds no variables or observable fields; its only binding work is
 * setting the elaboration text field to 5 lines. One dirty bit in mDirtyFlags, read and written
 * while synchronized on the instance, records whether that work is pending: invalidateAll sets it
 * and requests a rebind, and executeBindings clears it and applies the line count.
 */
package dk.obmenex.jobindex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dk.obmenex.jobindex.R;

public class ActivityDeleteUserProfileBindingImpl extends ActivityDeleteUserProfileBinding {

    /**
     * Null because the layout has no included sub-layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 (outerContainer) and 1
        // (deleteUserProfileElaboration) have no entry here; those two views are found through
        // their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.scrollview, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.delete_user_profile_text, 5);
        sViewsWithIds.put(R.id.delete_user_profile_warning_container, 6);
        sViewsWithIds.put(R.id.delete_user_profile_delete_warning, 7);
        sViewsWithIds.put(R.id.delete_user_profile_warning_list, 8);
        sViewsWithIds.put(R.id.delete_user_profile_delete_reason, 9);
        sViewsWithIds.put(R.id.buffer_view, 10);
        sViewsWithIds.put(R.id.button_container, 11);
        sViewsWithIds.put(R.id.delete_user_profile_button, 12);
    }

    public ActivityDeleteUserProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size, covering slots 0 through 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityDeleteUserProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the slot given in sViewsWithIds or taken from a tag; for
        // example, appbar is at slot 2.
        super(bindingComponent, root, 0
            , (dk.obmenex.jobindex.ui.components.JixAppBar) bindings[2]
            , (android.view.View) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (dk.obmenex.jobindex.ui.components.JixButton) bindings[12]
            , (dk.obmenex.jobindex.ui.components.JixTextField) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (dk.obmenex.jobindex.ui.components.JixTextField) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            );
        // Clears the binding tags used to locate these two views, since they are no longer needed
        // once the views are mapped.
        this.deleteUserProfileElaboration.setTag(null);
        this.outerContainer.setTag(null);
        // Associates this binding with the root view so it can later be retrieved from that view.
        this.setRootTag(root);
        // Marks the bindings dirty right away, so the 5-line setting is applied on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag in use; it stands for the full binding.
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together under the lock, so an invalidateAll that
            // runs after the snapshot sets a fresh bit instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            this.deleteUserProfileElaboration.setLines(5);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
