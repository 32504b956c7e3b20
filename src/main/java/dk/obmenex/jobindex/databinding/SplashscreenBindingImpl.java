/*
 * Maps the splashscreen's eight views into the base class and stores showSpinner, but binds no
 * expression to any view. sViewsWithIds gives each child that has an id its slot, 1 to 7, in the
 * mapBindings array, and slot 0 is the root layout. setShowSpinner only records the value, and
 * executeBindings only clears the dirty flags, so no view is altered by this binding.
 */
package dk.obmenex.jobindex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.BR;
import dk.obmenex.jobindex.R;

public class SplashscreenBindingImpl extends SplashscreenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each child id to its array index for mapBindings, without needing binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.jobindexlogo, 1);
        sViewsWithIds.put(R.id.spinner, 2);
        sViewsWithIds.put(R.id.loading, 3);
        sViewsWithIds.put(R.id.splash_screen_error, 4);
        sViewsWithIds.put(R.id.splash_screen_error_description, 5);
        sViewsWithIds.put(R.id.splash_screen_version_code, 6);
        sViewsWithIds.put(R.id.splash_screen_restart, 7);
    }

    // state
    private long mDirtyFlags = -1L;

    public SplashscreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at 0 and the seven id-mapped children at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SplashscreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing is observed, so onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (dk.obmenex.jobindex.ui.components.JixButton) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // The root layout is the only view whose binding tag is cleared here.
        this.layout.setTag(null);
        setRootTag(root); 
        // Queues one pass that does nothing beyond resetting the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is set only so that hasPendingBindings reports work until the next pass.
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
        if (BR.showSpinner == variableId) {
            // Unboxes the Boolean, so a null variable throws NullPointerException.
            setShowSpinner((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowSpinner(boolean ShowSpinner) {
        // Sets no dirty bit and requests no rebind, so the stored value has no effect on the
        // views.
        this.mShowSpinner = ShowSpinner;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flags so that hasPendingBindings returns false. No view is written.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
