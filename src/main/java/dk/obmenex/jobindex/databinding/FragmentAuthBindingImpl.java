/*
 * Keeps two text fields and two buttons of the auth layout in step with one isEnabled flag.
 * setIsEnabled stores the value, raises dirty bit 0x1 and asks for a rebind, while invalidateAll
 * raises bit 0x2 to force a full refresh. executeBindings reads and clears those bits and, when
 * either is set, writes the unboxed flag to all four widgets. The constructor finds the views
 * through mapBindings and ends with invalidateAll, so the first pass always applies the flag.
 */
package dk.obmenex.jobindex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dk.obmenex.jobindex.BR;
import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.JixButton;
import dk.obmenex.jobindex.ui.components.JixTextField;

public class FragmentAuthBindingImpl extends FragmentAuthBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * loginButton (slot 5) and orText (slot 6) are found by id only, and executeBindings writes to
     * neither of them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.login_button, 5);
        sViewsWithIds.put(R.id.or_text, 6);
    }

    public FragmentAuthBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root
    ) {
        // 7 slots, indices 0 to 6; slot 0 is the root FrameLayout that is passed on as container.
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds)
        );
    }

    private FragmentAuthBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Arguments follow the parent constructor's order, not slot order: slot 4 is
        // authActionCreate, slot 1 emailInput, slot 3 forgotPasswordButton and slot 2
        // passwordInput.
        super(bindingComponent, root, 0,
                (JixButton) bindings[4],
                (android.widget.FrameLayout) bindings[0],
                (JixTextField) bindings[1],
                (JixButton) bindings[3],
                (JixButton) bindings[5],
                (android.widget.TextView) bindings[6],
                (JixTextField) bindings[2]
        );
        authActionCreate.setTag(null);
        container.setTag(null);
        emailInput.setTag(null);
        forgotPasswordButton.setTag(null);
        passwordInput.setTag(null);
        setRootTag(root);
        // Called last so the rebind finds the view fields set; it also replaces the all-ones
        // initial value of mDirtyFlags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is the full-refresh bit; with it set, the 0x3 test in executeBindings passes
            // even if isEnabled never changed.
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
        // Only isEnabled is accepted; any other id returns false and leaves the binding untouched.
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
        // Listeners are notified as soon as mIsEnabled holds the new value, while the widgets only
        // change on the next bind pass.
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
            // Taking the snapshot and zeroing it under the lock means a setter racing this pass
            // raises its bit again and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isEnabled = mIsEnabled;
        // Defaults to false, so setIsEnabled(null) disables all four widgets. Example:
        // setIsEnabled(Boolean.TRUE) sets 0x1, 0x1 & 0x3 is nonzero, and true is written to each
        // widget.
        boolean androidXDatabindingViewDataBindingSafeUnboxIsEnabled = false;

        if ((dirtyFlags & 0x3L) != 0) {

                    if (isEnabled != null) {
                        // read androidx.databinding.ViewDataBinding.safeUnbox(isEnabled)
                        androidXDatabindingViewDataBindingSafeUnboxIsEnabled = androidx.databinding.ViewDataBinding.safeUnbox(isEnabled);
                    }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.authActionCreate.setEnabled(androidXDatabindingViewDataBindingSafeUnboxIsEnabled);
            this.emailInput.setIsEnabled(androidXDatabindingViewDataBindingSafeUnboxIsEnabled);
            this.forgotPasswordButton.setEnabled(androidXDatabindingViewDataBindingSafeUnboxIsEnabled);
            this.passwordInput.setIsEnabled(androidXDatabindingViewDataBindingSafeUnboxIsEnabled);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isEnabled
        flag 1 (0x2L): null
    flag mapping end*/
}
