/*
 * Concrete binding for the support screen. It has no variables, so its job is to find the views
 * and hand them to the superclass. The static id table maps five view ids to slots 1 to 5, and
 * mapBindings fills a six-slot array. The constructor passes slots 1 to 5 up as typed views and
 * keeps the ScrollView in slot 0 itself. The dirty flag only records whether a pass is due, and
 * executeBindings just clears it.
 */
package dk.obmenex.jobindex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

/**
 * The root ScrollView is slot 0; the FAQ entry and the phone and e-mail items are found by id.
 */
public class SupportFragmentBindingImpl extends SupportFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to the slot that mapBindings puts that view in.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.faq_container, 2);
        sViewsWithIds.put(R.id.help_container, 3);
        sViewsWithIds.put(R.id.help_phone, 4);
        sViewsWithIds.put(R.id.help_email, 5);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    /**
     * All bits are set until the constructor's invalidateAll narrows the flag to 0x1.
     */
    private long mDirtyFlags = -1L;
    public SupportFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 for the root and 1 to 5 for the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SupportFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the superclass's parameter order, not slot order: slot 5 (help_email) comes
        // before slot 4 (help_phone), so swapping the two would cross the fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (dk.obmenex.jobindex.ui.components.JixCtaMenuItem) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (dk.obmenex.jobindex.ui.components.JixMenuItem) bindings[5]
            , (dk.obmenex.jobindex.ui.components.JixMenuItem) bindings[4]
        );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Only the root carries a binding tag to clear, because the other views are found by id.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit, so this just marks that a pass is due.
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
        synchronized(this) {
            // There is nothing to write to the views. Clearing the flag makes hasPendingBindings
            // return false after the pass.
            mDirtyFlags = 0;
        }
    }
}
