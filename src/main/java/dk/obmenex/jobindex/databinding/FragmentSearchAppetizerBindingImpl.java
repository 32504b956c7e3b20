/*
 * Binds isArchived to the visibility of an inner LinearLayout in the search-appetizer layout,
 * which also holds an included appetizer_buttons binding. The setter stores the value, sets bit
 * 0x2 under the lock, notifies observers and requests a rebind. invalidateAll sets bit 0x8.
 * executeBindings applies the visibility only when one of those two bits is set, and then always
 * runs the included binding. Invalidation, pending checks and the lifecycle owner are passed on to
 * the included buttons binding.
 */
package dk.obmenex.jobindex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dk.obmenex.jobindex.BR;
import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.util.BindingAdapters;

public class FragmentSearchAppetizerBindingImpl extends FragmentSearchAppetizerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are ten binding slots. Slot 2, the bottom LinearLayout, includes
        // appetizer_buttons, and its binding is stored in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(2, 
            new String[] {"appetizer_buttons"},
            new int[] {3},
            new int[] {R.layout.appetizer_buttons});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 9 are views found only by id, with no expressions bound to them.
        sViewsWithIds.put(R.id.search_appetizer, 4);
        sViewsWithIds.put(R.id.expired_notification, 5);
        sViewsWithIds.put(R.id.webview, 6);
        sViewsWithIds.put(R.id.progress, 7);
        sViewsWithIds.put(R.id.progress_progressbar, 8);
        sViewsWithIds.put(R.id.loadingmessage, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentSearchAppetizerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a 10-entry array in the slot order of the two tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentSearchAppetizerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field, the buttons binding, handled as case 0 in
        // onFieldChange. Slot 0 is the root layout and slot 1 is the view driven by isArchived.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (dk.obmenex.jobindex.databinding.AppetizerButtonsBinding) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.webkit.WebView) bindings[6]
            );
        this.bottomView.setTag(null);
        // Links the included buttons binding to this one, so that its rebind requests go through
        // this binding.
        setContainedBinding(this.buttonContainer);
        this.fragmentSearchAppetizer.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules the first pass so that the archived view gets its initial visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the all-bit. It is assigned rather than OR-ed, because mask 0xa in
                // executeBindings contains it.
                mDirtyFlags = 0x8L;
        }
        // The buttons binding is invalidated as well, so its views rebind on the next pass.
        buttonContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending for this one.
        if (buttonContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * An unknown id returns false. A null value throws
     * NullPointerException on the unboxing cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isArchived == variableId) {
            setIsArchived((boolean) variable);
        }
        else if (BR.showQuickApply == variableId) {
            setShowQuickApply((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsArchived(boolean IsArchived) {
        // The value is written before the dirty bit is set, so the next pass reads it.
        this.mIsArchived = IsArchived;
        synchronized(this) {
            // Bit 0x2 is matched by mask 0xa in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isArchived);
        super.requestRebind();
    }
    @Override
    public void setShowQuickApply(boolean ShowQuickApply) {
        this.mShowQuickApply = ShowQuickApply;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding shares this binding's lifecycle owner.
        this.buttonContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the buttons binding, is handled. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeButtonContainer((dk.obmenex.jobindex.databinding.AppetizerButtonsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeButtonContainer(dk.obmenex.jobindex.databinding.AppetizerButtonsBinding ButtonContainer, int fieldId) {
        // Only a whole-object change sets bit 0x1. A change to a specific field is ignored and
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a setter that runs during the pass
        // queues the next pass instead of losing its bit.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isArchived = mIsArchived;

        // 0xa is the isArchived bit 0x2 or the all-bit 0x8. When only a buttons change is pending,
        // dirtyFlags is 0x1, and 0x1 & 0xa is 0, so only executeBindingsOn runs.
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView1.setVisibility(BindingAdapters.convertBooleanToVisibility(isArchived));
        }
        executeBindingsOn(buttonContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
