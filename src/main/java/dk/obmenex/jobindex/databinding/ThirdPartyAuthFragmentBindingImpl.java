/*
 * Data-binding implementation for a layout whose root LinearLayout includes two sign-in button
 * layouts and passes one isEnabled value on to both. setIsEnabled raises a dirty bit and requests
 * a rebind. executeBindings later reads and clears the bits under the lock, pushes the value into
 * each included binding, then runs their pending bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also reach into both included bindings, so the children count as part of this
 * binding's state.
 */
package dk.obmenex.jobindex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dk.obmenex.jobindex.BR;
import dk.obmenex.jobindex.R;

/**
 * Binds the two included sign-in buttons and hands isEnabled on to both. Dirty bits: 0x1 Google
 * child, 0x2 Facebook child, 0x4 isEnabled, 0x8 everything.
 */
public class ThirdPartyAuthFragmentBindingImpl extends ThirdPartyAuthFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root at mapped index 0 includes two layouts whose bindings land at indices 1 and 2,
        // so the included-layout table is sized for three mapped views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"google_signin_button", "facebook_signin_button"},
            new int[] {1, 2},
            new int[] {R.layout.google_signin_button,
                R.layout.facebook_signin_button});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ThirdPartyAuthFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a three-slot array: slot 0 is the root and
        // slots 1 and 2 hold the included bindings named in sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ThirdPartyAuthFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, one for each included binding, which match the two cases of
        // onFieldChange. bindings[2] comes before bindings[1] because that is the superclass's
        // parameter order, not the array order.
        super(bindingComponent, root, 2
            , (dk.obmenex.jobindex.databinding.FacebookSigninButtonBinding) bindings[2]
            , (dk.obmenex.jobindex.databinding.GoogleSigninButtonBinding) bindings[1]
            );
        setContainedBinding(this.authActionFacebook);
        setContainedBinding(this.authActionGoogle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so earlier bits are replaced by 0x8, and
                // executeBindings treats 0x8 as a reason to push isEnabled again.
                mDirtyFlags = 0x8L;
        }
        authActionGoogle.invalidateAll();
        authActionFacebook.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (authActionGoogle.hasPendingBindings()) {
            return true;
        }
        if (authActionFacebook.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        // The value is written before the flag is raised under the lock, so an executeBindings
        // that sees 0x4 after taking the same lock also sees this value.
        this.mIsEnabled = IsEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isEnabled);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        authActionGoogle.setLifecycleOwner(lifecycleOwner);
        authActionFacebook.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChild(0x1L, fieldId);
            case 1 :
                return onChangeChild(0x2L, fieldId);
        }
        return false;
    }
    private boolean onChangeChild(long flag, int fieldId) {
        // Only a whole-object change of a child marks it dirty; any single property id returns
        // false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= flag;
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
        java.lang.Boolean isEnabled = mIsEnabled;

        // 0xc is 0x4 | 0x8, so the value reaches the children only after setIsEnabled or
        // invalidateAll, not when only child bit 0x1 or 0x2 was set. A null isEnabled is passed on
        // as null.
        if ((dirtyFlags & 0xcL) != 0) {

            this.authActionFacebook.setIsEnabled(isEnabled);
            this.authActionGoogle.setIsEnabled(isEnabled);
        }
        // The children run on every pass, whatever the bits, so their own pending changes are
        // flushed together with this binding.
        executeBindingsOn(authActionGoogle);
        executeBindingsOn(authActionFacebook);
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
