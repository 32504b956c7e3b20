/*
 * Fills a seven-slot array from the quick apply accept layout and hands the slots to the abstract
 * parent as typed views. The slot numbers in the static id table decide the casts in the private
 * constructor. For example, continue_button is slot 6 yet the third constructor argument, because
 * the parent's parameters follow field order, not slot order. Dirty state is a single bit: after
 * its initial value, only invalidateAll sets it and only executeBindings clears it.
 */
package dk.obmenex.jobindex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

/**
 * The root LinearLayout is slot 0; every other view is found by id.
 */
public class ActivityQuickApplyAcceptBindingImpl extends ActivityQuickApplyAcceptBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6. A view added to this table needs a new slot number, a matching cast and a
        // larger count in the constructor.
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.heading_tag, 3);
        sViewsWithIds.put(R.id.overview_fragment, 4);
        sViewsWithIds.put(R.id.terms_checkbox, 5);
        sViewsWithIds.put(R.id.continue_button, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x1 and
     * schedules the first rebind.
     */
    private long mDirtyFlags = -1L;
    public ActivityQuickApplyAcceptBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root slot plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityQuickApplyAcceptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields: nothing is registered for observation, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (dk.obmenex.jobindex.ui.components.JixAppBar) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (dk.obmenex.jobindex.ui.components.JixButton) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (androidx.fragment.app.FragmentContainerView) bindings[4]
            , (android.widget.CheckBox) bindings[5]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing anything, since this class declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag under the lock lets hasPendingBindings report false once this pass has
        // run.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
