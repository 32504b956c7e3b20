/*
 * Binds three booleans (isEmpty, hasError, isLoggedIn) to the visibility of views in the
 * saved-searches layout, which also contains an included connection-error binding. Each setter
 * stores its value, sets its own dirty bit under the object lock, notifies observers and requests
 * a rebind. executeBindings takes a snapshot of the bits, clears them and updates only the views
 * whose mask matches. invalidateAll sets the all-bit 0x10, which every mask contains.
 * Invalidation, pending checks, lifecycle owner and execution are each passed on to the included
 * binding.
 */
package dk.obmenex.jobindex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dk.obmenex.jobindex.BR;
import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.util.BindingAdapters;

/**
 * The dirty bits are 0x1 for an included-binding change, 0x2 for isEmpty, 0x4 for hasError, 0x8
 * for isLoggedIn and 0x10 for invalidate-all.
 */
public class FragmentSavedSearchesBindingImpl extends FragmentSavedSearchesBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are seven binding slots. The root, slot 0, includes view_connection_error, and its
        // binding is stored in slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"view_connection_error"},
            new int[] {5},
            new int[] {R.layout.view_connection_error});
        sViewsWithIds = new android.util.SparseIntArray();
        // refresh_layout has no expression, but it gets slot 6 so that the superclass can receive
        // it by id.
        sViewsWithIds.put(R.id.refresh_layout, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final dk.obmenex.jobindex.ui.components.JixIllustratedMessage mboundView3;

    public FragmentSavedSearchesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and returns a 7-entry array indexed the same way as
        // sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSavedSearchesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of one observed local field matches the single case 0 in onFieldChange. Slot 2
        // is the RecyclerView and slot 4 is the FAB.
        super(bindingComponent, root, 1
            , (dk.obmenex.jobindex.databinding.ViewConnectionErrorBinding) bindings[5]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            , (dk.obmenex.jobindex.ui.util.SwipeRefreshLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Links the included binding to this one, so that a rebind it requests is routed through
        // this binding.
        setContainedBinding(this.connectionError);
        // Clears the tag that mapBindings used to find the view.
        this.fabAddJobagent.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (dk.obmenex.jobindex.ui.components.JixIllustratedMessage) bindings[3];
        this.mboundView3.setTag(null);
        this.savedSearches.setTag(null);
        setRootTag(root);
        // Schedules the first pass so that every view gets its initial visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than OR-ed, because 0x10 falls within every mask in
                // executeBindings and so covers any bits already pending.
                mDirtyFlags = 16L;
        }
        // The included binding is invalidated too, so its own views are rebound on the next pass.
        connectionError.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is pending. Otherwise the answer depends on the included
            // binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (connectionError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * An unknown id returns false and changes nothing. A null value throws NullPointerException on
     * the unboxing cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isEmpty == variableId) {
            setIsEmpty((boolean) variable);
        }
        else if (BR.hasError == variableId) {
            setHasError((boolean) variable);
        }
        else if (BR.isLoggedIn == variableId) {
            setIsLoggedIn((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsEmpty(boolean IsEmpty) {
        // The value is written before the dirty bit, so the pass triggered by that bit reads the
        // new value.
        this.mIsEmpty = IsEmpty;
        synchronized(this) {
            // This bit is matched by mask 0x12, which drives the text view and the list.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isEmpty);
        // notifyPropertyChanged informs observers of this binding, and requestRebind schedules
        // executeBindings.
        super.requestRebind();
    }
    @Override
    public void setHasError(boolean HasError) {
        this.mHasError = HasError;
        synchronized(this) {
            // This bit is matched by mask 0x14, which drives only the connection-error root.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.hasError);
        super.requestRebind();
    }
    @Override
    public void setIsLoggedIn(boolean IsLoggedIn) {
        this.mIsLoggedIn = IsLoggedIn;
        synchronized(this) {
            // This bit is matched by mask 0x18, which drives the FAB and the illustrated message.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isLoggedIn);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so its lifecycle-aware bindings follow this
        // fragment's lifecycle.
        this.connectionError.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the connection-error binding, is known. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeConnectionError((dk.obmenex.jobindex.databinding.ViewConnectionErrorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConnectionError(dk.obmenex.jobindex.databinding.ViewConnectionErrorBinding ConnectionError, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1. A change to a specific field returns
        // false and marks nothing. No mask here tests 0x1, so such a change only reaches the
        // included binding through executeBindingsOn.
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
        // Copying and clearing under the lock means a setter that runs during this pass sets fresh
        // bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isEmpty = mIsEmpty;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsEmpty = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxHasError = false;
        int androidxDatabindingViewDataBindingSafeUnboxHasErrorViewVISIBLEViewGONE = 0;
        boolean hasError = mHasError;
        boolean recyclerVisibility = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsLoggedIn = false;
        int ViewIsLoggedInViewGONEViewVISIBLE = 0;
        boolean isLoggedIn = mIsLoggedIn;
        int ViewIsLoggedInViewVISIBLEViewGONE = 0;

        // 0x12 is the isEmpty bit or the all-bit. For example, after only setIsEmpty(true),
        // dirtyFlags is 0x2: 0x2 & 0x12 is not zero, so the list state is recomputed, but 0x2 &
        // 0x14 is zero, so the error view is left alone.
        if ((dirtyFlags & 0x12L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(isEmpty)
                androidxDatabindingViewDataBindingSafeUnboxIsEmpty = androidx.databinding.ViewDataBinding.safeUnbox(isEmpty);
                // read !androidx.databinding.ViewDataBinding.safeUnbox(isEmpty)
                recyclerVisibility = !androidxDatabindingViewDataBindingSafeUnboxIsEmpty;
        }
        // hasError true gives VISIBLE for the connection-error root, and false gives GONE.
        if ((dirtyFlags & 0x14L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(hasError)
                androidxDatabindingViewDataBindingSafeUnboxHasError = androidx.databinding.ViewDataBinding.safeUnbox(hasError);
            if((dirtyFlags & 0x14L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxHasError) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(hasError) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxHasErrorViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxHasError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // isLoggedIn true makes the FAB VISIBLE and the illustrated message GONE. False does the
        // reverse, so the two views always get opposite values.
        if ((dirtyFlags & 0x18L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(isLoggedIn)
                androidxDatabindingViewDataBindingSafeUnboxIsLoggedIn = androidx.databinding.ViewDataBinding.safeUnbox(isLoggedIn);
            if((dirtyFlags & 0x18L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsLoggedIn) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isLoggedIn) ? View.GONE : View.VISIBLE
                ViewIsLoggedInViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsLoggedIn) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(isLoggedIn) ? View.VISIBLE : View.GONE
                ViewIsLoggedInViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsLoggedIn) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.fabAddJobagent.setVisibility(ViewIsLoggedInViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(ViewIsLoggedInViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // The text view receives isEmpty and the list receives its negation, so the adapter is
            // always given opposite inputs for the two views.
            this.mboundView1.setVisibility(BindingAdapters.convertBooleanToVisibility(isEmpty));
            this.savedSearches.setVisibility(BindingAdapters.convertBooleanToVisibility(recyclerVisibility));
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Visibility is set on the included layout's root view, because the included binding
            // is not itself a View.
            this.connectionError.getRoot().setVisibility(androidxDatabindingViewDataBindingSafeUnboxHasErrorViewVISIBLEViewGONE);
        }
        // The included binding's pending bindings run after this binding's own views are updated.
        executeBindingsOn(connectionError);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
