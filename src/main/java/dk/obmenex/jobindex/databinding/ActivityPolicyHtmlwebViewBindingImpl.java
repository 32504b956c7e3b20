/*
 * Binds the policy web-view screen, which has no bound variables. A static table maps eight view
 * ids to slots 1–8, the root sits in slot 0, and the constructor passes the typed views to the
 * superclass. The dirty state is a single bit set by invalidateAll, and executeBindings only
 * clears it. As a result, hasPendingBindings returns true from construction until the first pass.
 */
package dk.obmenex.jobindex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

public class ActivityPolicyHtmlwebViewBindingImpl extends ActivityPolicyHtmlwebViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Every view except the root is found by id, so no view carries a binding expression.
        sViewsWithIds.put(R.id.coordinator, 1);
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.notification_text, 4);
        sViewsWithIds.put(R.id.frameLayout, 5);
        sViewsWithIds.put(R.id.policy_webview, 6);
        sViewsWithIds.put(R.id.policy_action_accept, 7);
        sViewsWithIds.put(R.id.policy_progress, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityPolicyHtmlwebViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the array size, one slot for the root and one for each of the eight ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityPolicyHtmlwebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass constructor's parameter order, not slot order; for
        // example, the app bar in slot 2 comes first.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (dk.obmenex.jobindex.ui.auth.views.PrimaryButton) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , (android.webkit.WebView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        // The root is kept here and its tag is cleared, as it is the only view mapBindings locates
        // without an id.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, so it is assigned outright.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true only while the bit set by invalidateAll remains uncleared.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables exist here: every id returns true and nothing is stored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no case can match and the method always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound in this layout; only clear the dirty state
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
