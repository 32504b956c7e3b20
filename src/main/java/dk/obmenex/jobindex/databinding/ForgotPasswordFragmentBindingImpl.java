/*
 * Binds the forgot-password layout's views to an isEnabled flag. setIsEnabled stores the value,
 * sets dirty bit 0x1 and requests a rebind; executeBindings then pushes the unboxed value to the
 * email field and both send buttons. The constructor resolves the views from the root through
 * mapBindings, hands them to the parent class, and ends with invalidateAll so the first bind pass
 * refreshes every bound view. mDirtyFlags is shared between the setters and the binding pass and
 * is only read or written under the object's lock.
 */
package dk.obmenex.jobindex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dk.obmenex.jobindex.BR;
import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.JixButton;
import dk.obmenex.jobindex.ui.components.JixTextField;

public class ForgotPasswordFragmentBindingImpl extends ForgotPasswordFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two views that have ids but no bound expression to slots 4 and 5 of the bindings
     * array; slots 0 to 3 are filled from the views the layout tags for binding.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.forgot_password_activity_fragment_holder, 5);
    }

    public ForgotPasswordFragmentBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root
    ) {
        // 6 is the size of the bindings array, one slot for each indexed view from 0 to 5.
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds)
        );
    }

    private ForgotPasswordFragmentBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(bindingComponent, root, 0,
                (android.widget.LinearLayout) bindings[4],
                (JixTextField) bindings[1],
                (android.widget.FrameLayout) bindings[5],
                (android.widget.FrameLayout) bindings[0],
                (JixButton) bindings[2],
                (JixButton) bindings[3]
        );
        // Clears the binding tags on the tagged views now that they are held as fields.
        emailInput.setTag(null);
        outer.setTag(null);
        sendEmailButton.setTag(null);
        sendSmsButton.setTag(null);
        setRootTag(root);
        // Called last so the requested rebind finds the view fields already set; it also replaces
        // the all-ones initial value of mDirtyFlags with the single 0x4 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-refresh bit; executeBindings tests 0x5, so isEnabled is reapplied
            // even if setIsEnabled was never called.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids this layout does not declare, so callers can tell the variable was
        // ignored; a value of the wrong type fails the cast.
        boolean variableSet = true;
        if (BR.isEnabled == variableId) {
            setIsEnabled((java.lang.Boolean) variable);
        }
        else if (BR.isEmail == variableId) {
            setIsEmail((java.lang.Boolean) variable);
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
    public void setIsEmail(@Nullable java.lang.Boolean IsEmail) {
        this.mIsEmail = IsEmail;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter that runs during this pass sets its
            // bit again and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isEnabled = mIsEnabled;
        // Stays false when isEnabled is null, so a null value disables the field and both buttons.
        // Example: setIsEnabled(true) sets bit 0x1, 0x1 & 0x5 is nonzero, and all three views are
        // enabled.
        boolean androidXDatabindingViewDataBindingSafeUnboxIsEnabled = false;

        if ((dirtyFlags & 0x5L) != 0) {

                    if (isEnabled != null) {
                        // read androidx.databinding.ViewDataBinding.safeUnbox(isEnabled)
                        androidXDatabindingViewDataBindingSafeUnboxIsEnabled = androidx.databinding.ViewDataBinding.safeUnbox(isEnabled);
                    }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            this.emailInput.setIsEnabled(androidXDatabindingViewDataBindingSafeUnboxIsEnabled);
            this.sendEmailButton.setEnabled(androidXDatabindingViewDataBindingSafeUnboxIsEnabled);
            this.sendSmsButton.setEnabled(androidXDatabindingViewDataBindingSafeUnboxIsEnabled);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isEnabled
        flag 2 (0x4L): null
    flag mapping end*/
}
