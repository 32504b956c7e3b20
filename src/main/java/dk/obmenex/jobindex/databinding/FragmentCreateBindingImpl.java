/*
 * Drives the enabled state of two widgets on the create layout, authCreateEmailField and
 * authActionLogin, from the single isEnabled value. setIsEnabled records the value, raises bit 0x1
 * and requests a rebind, and invalidateAll raises bit 0x2. executeBindings consumes the bits and
 * pushes the unboxed value when either bit is set. The constructor resolves the views through
 * mapBindings and finishes with invalidateAll, so the first pass always runs.
 */
package dk.obmenex.jobindex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dk.obmenex.jobindex.BR;
import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.JixButton;
import dk.obmenex.jobindex.ui.components.JixTextField;

public class FragmentCreateBindingImpl extends FragmentCreateBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * authCreateActionCreate (slot 3) and orText (slot 4) are resolved by id alone, and
     * executeBindings writes to neither of them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.auth_create_action_create, 3);
        sViewsWithIds.put(R.id.or_text, 4);
    }

    public FragmentCreateBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root
    ) {
        // 5 slots, indices 0 to 4, with slot 0 being the root container.
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds)
        );
    }

    private FragmentCreateBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Slots are passed in parent-constructor order: 2 authActionLogin, 3
        // authCreateActionCreate, 1 authCreateEmailField, 0 container, 4 orText.
        super(bindingComponent, root, 0,
                (JixButton) bindings[2],
                (JixButton) bindings[3],
                (JixTextField) bindings[1],
                (android.widget.FrameLayout) bindings[0],
                (android.widget.TextView) bindings[4]
        );
        // Clears the binding tags on the views found by tag, which are slots 0 to 2.
        authActionLogin.setTag(null);
        authCreateEmailField.setTag(null);
        container.setTag(null);
        setRootTag(root);
        // Called last so the rebind finds the fields set; it replaces the all-ones initial value
        // of mDirtyFlags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 forces the next executeBindings to apply isEnabled, because 0x2 & 0x3 is
            // nonzero.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true only for BR.isEnabled; a non-Boolean value fails the cast before anything
        // is stored.
        boolean variableSet = true;
        if (BR.isEnabled == variableId) {
            setIsEnabled((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsEnabled(@Nullable java.lang.Boolean IsEnabled) {
        this.mIsEnabled = IsEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isEnabled);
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
            // Read and clear under the lock, so bits raised by a concurrent setter lead to another
            // pass rather than being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isEnabled = mIsEnabled;
        // Remains false for a null isEnabled. Example: setIsEnabled(false) sets 0x1, the 0x3 test
        // passes, and both widgets are disabled.
        boolean androidXDatabindingViewDataBindingSafeUnboxIsEnabled = false;

        if ((dirtyFlags & 0x3L) != 0) {

                    if (isEnabled != null) {
                        // read androidx.databinding.ViewDataBinding.safeUnbox(isEnabled)
                        androidXDatabindingViewDataBindingSafeUnboxIsEnabled = androidx.databinding.ViewDataBinding.safeUnbox(isEnabled);
                    }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.authActionLogin.setEnabled(androidXDatabindingViewDataBindingSafeUnboxIsEnabled);
            this.authCreateEmailField.setIsEnabled(androidXDatabindingViewDataBindingSafeUnboxIsEnabled);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isEnabled
        flag 1 (0x2L): null
    flag mapping end*/
}
