/*
 * Binds a message-item layout whose eleven child views and root card are found once by id and
 * handed to the superclass as typed fields; no variables or expressions are bound. sViewsWithIds
 * maps each view id to its slot in the array that mapBindings fills, and the private constructor
 * reads those slots back by the same numbers. Construction marks the binding dirty and requests a
 * rebind, and executeBindings only clears the flag.
 */
package dk.obmenex.jobindex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dk.obmenex.jobindex.R;

public class ApplicationThreadMessageItemBindingImpl extends ApplicationThreadMessageItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here must match the indexes read in the private constructor; slot 0 is the
        // root, which is why mapBindings is asked for 12 slots for 11 ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.application_overview_item_avatar, 1);
        sViewsWithIds.put(R.id.application_overview_item_name, 2);
        sViewsWithIds.put(R.id.application_overview_item_date, 3);
        sViewsWithIds.put(R.id.application_overview_item_subject, 4);
        sViewsWithIds.put(R.id.application_overview_item_message, 5);
        sViewsWithIds.put(R.id.application_overview_file_list, 6);
        sViewsWithIds.put(R.id.application_overview_item_approve_anon, 7);
        sViewsWithIds.put(R.id.application_overview_anonymous_divider, 8);
        sViewsWithIds.put(R.id.application_overview_anonymous_text, 9);
        sViewsWithIds.put(R.id.application_overview_reject_anonymous, 10);
        sViewsWithIds.put(R.id.application_overview_accept_anonymous, 11);
    }
    // views
    @NonNull
    private final dk.obmenex.jobindex.ui.components.JixCard mboundView0;
    /**
     * Starts with every bit set, so the binding counts as pending from the moment it exists.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ApplicationThreadMessageItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ApplicationThreadMessageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields, so onFieldChange never has anything to report.
        // Each cast assumes its slot holds the view type named here; if the layout changes a
        // view's type, construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (dk.obmenex.jobindex.ui.components.JixButton) bindings[11]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (dk.obmenex.jobindex.ui.components.JixAvatar) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (dk.obmenex.jobindex.ui.components.JixButton) bindings[10]
            );
        this.mboundView0 = (dk.obmenex.jobindex.ui.components.JixCard) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, because 0x1 is the only flag this binding uses.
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
        // With no declared variables, the value is ignored and true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
