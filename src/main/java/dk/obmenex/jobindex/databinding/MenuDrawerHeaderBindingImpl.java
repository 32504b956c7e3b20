/*
 * Shows either the avatar or the logged-out section of the drawer header, depending on isLoggedIn.
 * setIsLoggedIn stores the value, marks dirty bit 0x1 and asks for a rebind, while invalidateAll
 * marks bit 0x2. executeBindings takes and clears the flags under the lock, then sets both
 * visibilities whenever either bit is set. The two views always receive opposite visibilities.
 */
package dk.obmenex.jobindex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.BR;

public class MenuDrawerHeaderBindingImpl extends MenuDrawerHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public MenuDrawerHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: 0 is the FrameLayout root, 1 the LinearLayout and 2 the avatar,
        // so no id table is needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MenuDrawerHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (dk.obmenex.jobindex.ui.components.JixAvatar) bindings[2]
            );
        this.headerAvatar.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any other id returns false so the caller knows it was not set here.
        if (BR.isLoggedIn == variableId) {
            // The cast unboxes a Boolean, so a null variable throws NullPointerException.
            setIsLoggedIn((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsLoggedIn(boolean IsLoggedIn) {
        this.mIsLoggedIn = IsLoggedIn;
        synchronized(this) {
            // Bit 0x1 records that isLoggedIn changed. The rebind request lets executeBindings
            // apply the change later rather than inside this call.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isLoggedIn);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a setter running during this pass
            // sets fresh bits. Those bits trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isLoggedIn = mIsLoggedIn;
        int loggedOutVisibility = 0;
        int avatarVisibility = 0;

        // Mask 0x3 covers both a new isLoggedIn (0x1) and a full invalidate (0x2), so the first
        // pass after construction also sets the visibilities.
        if ((dirtyFlags & 0x3L) != 0) {
            if((dirtyFlags & 0x3L) != 0) {
                if(isLoggedIn) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x4L;
                }
            }


                // read isLoggedIn ? View.GONE : View.VISIBLE
                loggedOutVisibility = ((isLoggedIn) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read isLoggedIn ? View.VISIBLE : View.GONE
                avatarVisibility = ((isLoggedIn) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: isLoggedIn true gives the avatar VISIBLE and the logged-out layout GONE;
            // false reverses them, so exactly one of the two is shown.
            this.headerAvatar.setVisibility(avatarVisibility);
            this.mboundView1.setVisibility(loggedOutVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
