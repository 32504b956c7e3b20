/*
 * Maps the layout's views and binds the single showBottomButtons flag. The setter stores the
 * value, ORs 0x1 into mDirtyFlags under the object's lock and requests a rebind. executeBindings
 * swaps the bits out under that lock and, if either bit was set, sets the button container at slot
 * 1 to convertBooleanToVisibility(showBottomButtons). The search field, progress bar, list and
 * buttons are only passed to the base class.
 */
package dk.obmenex.jobindex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dk.obmenex.jobindex.BR;
import dk.obmenex.jobindex.R;

/**
 * Binds the job title dialog: the button bar shows only when showBottomButtons is set.
 */
public class DialogSelectjobtitleBindingImpl extends DialogSelectjobtitleBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Id'd views occupy slots 2 to 6. Slot 0 is the root and slot 1 the button container,
        // which is located through its binding tag instead of this map.
        sViewsWithIds.put(R.id.search_text, 2);
        sViewsWithIds.put(R.id.progress, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.cancel, 5);
        sViewsWithIds.put(R.id.ok, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public DialogSelectjobtitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns seven slots, 0 to 6, for the private constructor
        // to cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogSelectjobtitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (dk.obmenex.jobindex.ui.search.views.AnimatedProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.EditText) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Clears the placeholder tag that mapBindings used to find this view.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Leaves the full-rebind bit set, so the first pass sets the container's visibility even
        // if the flag is never assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces any pending 0x1, which executeBindings still covers by
                // testing 0x3.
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
        if (BR.showBottomButtons == variableId) {
            // Unboxing here throws on null or a non-Boolean value.
            setShowBottomButtons((boolean) variable);
        }
        else {
            // Ids this layout does not declare return false to the caller.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowBottomButtons(boolean ShowBottomButtons) {
        this.mShowBottomButtons = ShowBottomButtons;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property callbacks for showBottomButtons before the rebind is requested.
        notifyPropertyChanged(BR.showBottomButtons);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields registered, no field change can arrive.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags atomically means a setter firing mid-update marks a new pass
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showBottomButtons = mShowBottomButtons;

        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setVisibility(dk.obmenex.jobindex.ui.util.BindingAdapters.convertBooleanToVisibility(showBottomButtons));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showBottomButtons
        flag 1 (0x2L): all
    flag mapping end*/
}
