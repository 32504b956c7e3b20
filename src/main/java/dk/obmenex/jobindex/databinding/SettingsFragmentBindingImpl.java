/*
 * Maps the settings layout's 17 views into the base fields and keeps the visibility of the account
 * item, the notifications item and the dashboard in step with isLoggedIn. sViewsWithIds gives
 * slots 4 to 16 to views found by id. Slots 0 to 3 are the root ScrollView, the dashboard,
 * notifications and account, all of which carry binding tags. setIsLoggedIn stores the value, sets
 * dirty bit 0 and requests a rebind, and invalidateAll sets bit 1. executeBindings takes the
 * flags, unboxes isLoggedIn with null read as false, and writes the three visibilities.
 */
package dk.obmenex.jobindex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.BR;
import dk.obmenex.jobindex.R;

public class SettingsFragmentBindingImpl extends SettingsFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each layout id to its index in the array built by mapBindings, so those views can
        // be found without binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.settings_design_system, 5);
        sViewsWithIds.put(R.id.settings_test_site, 6);
        sViewsWithIds.put(R.id.settings_language, 7);
        sViewsWithIds.put(R.id.settings_transport, 8);
        sViewsWithIds.put(R.id.settings_layout, 9);
        sViewsWithIds.put(R.id.settings_consents, 10);
        sViewsWithIds.put(R.id.settings_cookies, 11);
        sViewsWithIds.put(R.id.settings_privacy, 12);
        sViewsWithIds.put(R.id.settings_support, 13);
        sViewsWithIds.put(R.id.settings_rate, 14);
        sViewsWithIds.put(R.id.settings_version, 15);
        sViewsWithIds.put(R.id.logout_button, 16);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    // state: bit 0 marks a changed isLoggedIn, bit 1 a full rebind
    private long mDirtyFlags = -1L;

    public SettingsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: indices 0 to 16, with 4 to 16 filled through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private SettingsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because isLoggedIn is a plain Boolean and is not observed, so
        // onFieldChange is never used.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (dk.obmenex.jobindex.ui.components.JixButton) bindings[16]
            , (dk.obmenex.jobindex.ui.components.JixMenuItem) bindings[3]
            , (dk.obmenex.jobindex.ui.components.JixMenuItem) bindings[10]
            , (dk.obmenex.jobindex.ui.components.JixMenuItem) bindings[11]
            , (dk.obmenex.jobindex.ui.components.JixMenuItem) bindings[5]
            , (dk.obmenex.jobindex.ui.components.JixMenuItem) bindings[7]
            , (dk.obmenex.jobindex.ui.components.JixMenuItem) bindings[9]
            , (dk.obmenex.jobindex.ui.components.JixMenuItem) bindings[2]
            , (dk.obmenex.jobindex.ui.components.JixMenuItem) bindings[12]
            , (dk.obmenex.jobindex.ui.components.JixMenuItem) bindings[14]
            , (dk.obmenex.jobindex.ui.components.JixMenuItem) bindings[13]
            , (dk.obmenex.jobindex.ui.components.JixMenuItem) bindings[6]
            , (dk.obmenex.jobindex.ui.components.JixMenuItem) bindings[8]
            , (dk.obmenex.jobindex.ui.components.JixMenuItem) bindings[15]
            , (dk.obmenex.jobindex.ui.components.JixUserDashboard) bindings[1]
            );
        this.mboundView0 = ((android.widget.ScrollView) bindings[0]);
        // Clears the binding tags of the four tagged views once they have been mapped.
        this.mboundView0.setTag(null);
        this.settingsAccount.setTag(null);
        this.settingsNotifications.setTag(null);
        this.userDashboard.setTag(null);
        setRootTag(root); 
        // Forces the first pass, so a binding that never receives isLoggedIn still shows the
        // logged-out layout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, because a full rebind covers a pending isLoggedIn
                // change.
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
        // A value that is not a Boolean fails the cast.
        if (BR.isLoggedIn == variableId) {
            setIsLoggedIn((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsLoggedIn(@Nullable Boolean IsLoggedIn) {
        // The field is written before the dirty bit is set, so a pass that sees the bit also reads
        // the new value.
        this.mIsLoggedIn = IsLoggedIn;
        synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isLoggedIn = mIsLoggedIn;
        // Defaults that are used only if neither dirty bit is set, and in that case the views are
        // not written.
        int isLoggedInViewVISIBLEViewGONE = 0;
        boolean safeUnboxIsLoggedIn = false;
        int isLoggedInViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null value skips the unbox and stays false, which is the same as logged out.
                if (isLoggedIn != null) {
                    // read safeUnbox(isLoggedIn)
                    safeUnboxIsLoggedIn = androidx.databinding.ViewDataBinding.safeUnbox(isLoggedIn);
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(safeUnboxIsLoggedIn) {
                        dirtyFlags |= 0x28L;
                }
                else {
                        dirtyFlags |= 0x14L;
                }
            }


                // read safeUnbox(isLoggedIn) ? View.VISIBLE : View.GONE
                isLoggedInViewVISIBLEViewGONE = ((safeUnboxIsLoggedIn) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read safeUnbox(isLoggedIn) ? View.GONE : View.VISIBLE
                isLoggedInViewGONEViewVISIBLE = ((safeUnboxIsLoggedIn) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Uses the same mask as the computation above, so the visibilities are written exactly
        // when they were recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            this.settingsAccount.setVisibility(isLoggedInViewVISIBLEViewGONE);
            this.settingsNotifications.setVisibility(isLoggedInViewVISIBLEViewGONE);
            this.userDashboard.setVisibility(isLoggedInViewGONEViewVISIBLE);
        }
    }
}
