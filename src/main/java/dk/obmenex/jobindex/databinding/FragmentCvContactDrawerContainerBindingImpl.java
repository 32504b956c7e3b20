/*
 * Turns two boolean flags into visibility for two views of the contact drawer. mboundView2, an
 * illustrated message, is shown only while isLoggedIn is false, and notificationSettings is shown
 * only when isLoggedIn is true and pushEnabled is false. Each setter stores its value, raises its
 * dirty bit (0x1 for pushEnabled, 0x2 for isLoggedIn) and requests a rebind, while invalidateAll
 * raises 0x4. executeBindings takes and clears those bits under the lock, recomputes only the
 * visibilities whose inputs changed, and writes them out. The constructor ends with invalidateAll
 * so both visibilities are set on the first pass.
 */
package dk.obmenex.jobindex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dk.obmenex.jobindex.BR;
import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.JixIllustratedMessage;
import dk.obmenex.jobindex.ui.components.JixTabLayout;
import dk.obmenex.jobindex.ui.util.SwipeRefreshLayout;

public class FragmentCvContactDrawerContainerBindingImpl extends FragmentCvContactDrawerContainerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views at slots 3 to 6 are found by id; slots 0 to 2 are the tagged views that the bindings
     * write to or hold.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tab_layout, 3);
        sViewsWithIds.put(R.id.cv_contact_refresher, 4);
        sViewsWithIds.put(R.id.cv_contact_recycler, 5);
        sViewsWithIds.put(R.id.no_messages, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * A second JixIllustratedMessage at slot 2, separate from noMessages at slot 6; it has no
     * public field, and only its visibility is bound.
     */
    @NonNull
    private final JixIllustratedMessage mboundView2;

    public FragmentCvContactDrawerContainerBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root
    ) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds)
        );
    }

    private FragmentCvContactDrawerContainerBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Parent arguments in field order: slot 5 recycler, 4 refresher, 6 noMessages, 1
        // notificationSettings, 3 tabLayout.
        super(bindingComponent, root, 0
                ,
                (androidx.recyclerview.widget.RecyclerView) bindings[5],
                (SwipeRefreshLayout) bindings[4],
                (JixIllustratedMessage) bindings[6],
                (android.widget.TextView) bindings[1],
                (JixTabLayout) bindings[3]
        );
        // The root FrameLayout and the slot 2 message are kept in private fields because the
        // parent declares none for them; their binding tags are cleared like the public tagged
        // view's.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (JixIllustratedMessage) bindings[2];
        this.mboundView2.setTag(null);
        this.notificationSettings.setTag(null);
        setRootTag(root);
        // Called last so the rebind finds every field set; it replaces the all-ones initial value
        // of mDirtyFlags with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 falls inside both test masks used below, 0x6 and 0x7, so a full refresh
            // recomputes both visibilities.
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The (boolean) cast unboxes the argument, so a null or non-Boolean value throws instead
        // of being stored.
        if (BR.push_enabled == variableId) {
            setPushEnabled((boolean) variable);
        }
        else if (BR.is_logged_in == variableId) {
            setIsLoggedIn((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPushEnabled(boolean PushEnabled) {
        this.mPushEnabled = PushEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.push_enabled);
        super.requestRebind();
    }
    @Override
    public void setIsLoggedIn(boolean IsLoggedIn) {
        this.mIsLoggedIn = IsLoggedIn;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.is_logged_in);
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
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock; a setter racing this pass raises its bit again
            // and schedules another pass.
            mDirtyFlags = 0;
        }
        boolean pushEnabled = mPushEnabled;
        boolean isLoggedIn = mIsLoggedIn;
        int isLoggedInMboundView2AndroidViewViewGONEViewVISIBLE = 0;
        boolean isLoggedInNotPushEnabled = false;
        int isLoggedInNotificationSettingsViewVISIBLEViewGONE = 0;

        // flags 0x8 to 0x100 record which branch of each condition was taken
        if ((dirtyFlags & 0x7L) != 0) {
                // 0x6 means isLoggedIn changed or a full refresh was requested, the only cases
                // where mboundView2's visibility can change; a change to pushEnabled alone (0x1)
                // skips this block.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (isLoggedIn) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // Runs whenever any bit is set; 0x40 marks that isLoggedIn is true, which gates
                // reading pushEnabled below.
                if(isLoggedIn) {
                            dirtyFlags |= 0x40L;
                }
                else {
                            dirtyFlags |= 0x20L;
                }

                if ((dirtyFlags & 0x6L) != 0) {
                        // read isLoggedIn ? View.GONE : View.VISIBLE
                        isLoggedInMboundView2AndroidViewViewGONEViewVISIBLE = ((isLoggedIn) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
        }

        // !pushEnabled is evaluated only in the logged-in branch, mirroring the short-circuit in
        // isLoggedIn ? !pushEnabled : false.
        if ((dirtyFlags & 0x40L) != 0) {

                        // read !pushEnabled
                        isLoggedInNotPushEnabled = !pushEnabled;
        }
        // Example: isLoggedIn true and pushEnabled false give true, so the view is VISIBLE;
        // isLoggedIn false gives false and GONE whatever pushEnabled holds.
        if ((dirtyFlags & 0x7L) != 0) {

                    // read isLoggedIn ? !pushEnabled : false
                    isLoggedInNotPushEnabled = ((isLoggedIn) ? (isLoggedInNotPushEnabled) : (false));
                    if(isLoggedInNotPushEnabled) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                    isLoggedInNotificationSettingsViewVISIBLEViewGONE = ((isLoggedInNotPushEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // Written only under 0x6, so changing pushEnabled alone leaves the message's
            // visibility as it was last set.
            this.mboundView2.setVisibility(isLoggedInMboundView2AndroidViewViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Written for any dirty bit, because this value depends on both flags.
            this.notificationSettings.setVisibility(isLoggedInNotificationSettingsViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pushEnabled
        flag 1 (0x2L): isLoggedIn
        flag 2 (0x4L): null
    flag mapping end*/
}
