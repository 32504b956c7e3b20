/*
 * Binds the logout dialog layout's views to typed fields without any data variables. A static
 * table maps four view ids to slots in the binding array, and the constructor casts each slot to
 * its widget type and hands them to the parent class. The dirty-flag methods only track whether an
 * initial pass is still due. With no variables or observed fields, executeBindings changes no
 * views and just clears the pending flag.
 */
package dk.obmenex.jobindex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

public class LogoutDialogFragmentBindingImpl extends LogoutDialogFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root layout, so the ids here start at 1. The array that mapBindings fills
        // must therefore have 5 entries, one more than the highest slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logout_dialog_fragment_header, 1);
        sViewsWithIds.put(R.id.logout_dialog_fragment_message, 2);
        sViewsWithIds.put(R.id.logout_dialog_fragment_dismiss, 3);
        sViewsWithIds.put(R.id.logout_dialog_fragment_logout_button, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LogoutDialogFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LogoutDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (dk.obmenex.jobindex.ui.components.JixRoundIcon) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (dk.obmenex.jobindex.ui.components.JixButton) bindings[4]
            , (dk.obmenex.jobindex.ui.components.JixIllustratedMessage) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones initial value of mDirtyFlags with 0x1. This keeps
        // hasPendingBindings true until the first executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so clearing the flag is the whole pass. Afterwards hasPendingBindings
        // returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
