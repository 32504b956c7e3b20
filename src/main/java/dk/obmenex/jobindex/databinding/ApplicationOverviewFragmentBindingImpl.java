/*
 * Drives two views from isLoggedIn. setIsLoggedIn or invalidateAll set bits in mDirtyFlags under
 * the object's lock and request a rebind. executeBindings later takes and clears those bits under
 * the same lock before updating visibility. The container at slot 1 follows
 * convertBooleanToVisibility(isLoggedIn), while the message at slot 2 is GONE when logged in and
 * VISIBLE otherwise.
 */
package dk.obmenex.jobindex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.BR;
import dk.obmenex.jobindex.R;

/**
 * Binds the applications overview: the tabs and list show when logged in, the login message
 * otherwise. Dirty bits: 0x1 isLoggedIn, 0x2 full rebind.
 */
public class ApplicationOverviewFragmentBindingImpl extends ApplicationOverviewFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views without bound expressions get ids here, starting at slot 3; slots 0 to 2 hold
        // the root and the two views whose visibility is set.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 3);
        sViewsWithIds.put(R.id.application_overview_refresher, 4);
        sViewsWithIds.put(R.id.application_overview_recyclerview, 5);
        sViewsWithIds.put(R.id.no_messages, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final dk.obmenex.jobindex.ui.components.JixIllustratedMessage mboundView2;

    public ApplicationOverviewFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns seven slots, indexes 0 to 6, which the private
        // constructor casts to their view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ApplicationOverviewFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (dk.obmenex.jobindex.ui.components.JixIllustratedMessage) bindings[6]
            , (dk.obmenex.jobindex.ui.components.JixTabLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the placeholder tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (dk.obmenex.jobindex.ui.components.JixIllustratedMessage) bindings[2];
        this.mboundView2.setTag(null);
        // Records this binding on the root so DataBindingUtil.getBinding can return it for that
        // view later.
        setRootTag(root);
        // Leaves the full-rebind bit set, so the first pass applies visibility even if
        // setIsLoggedIn is never called and mIsLoggedIn is still false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops 0x1. That does no harm because
                // executeBindings tests 0x3, which covers both bits.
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
        if (BR.isLoggedIn == variableId) {
            // The cast unboxes, so a null or non-Boolean value throws instead of being ignored.
            setIsLoggedIn((boolean) variable);
        }
        else {
            // Unknown ids report false, so a caller setting variables by id can tell this layout
            // does not use them.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsLoggedIn(boolean IsLoggedIn) {
        this.mIsLoggedIn = IsLoggedIn;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property callbacks on this binding that isLoggedIn changed before the view update
        // is scheduled.
        notifyPropertyChanged(BR.isLoggedIn);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero observable fields, so there is never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen together under the lock. A setter that runs during the
            // view updates therefore leaves a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isLoggedIn = mIsLoggedIn;

        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setVisibility(dk.obmenex.jobindex.ui.util.BindingAdapters.convertBooleanToVisibility(isLoggedIn));
            // read isLoggedIn ? View.GONE : View.VISIBLE
            this.mboundView2.setVisibility(isLoggedIn ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
