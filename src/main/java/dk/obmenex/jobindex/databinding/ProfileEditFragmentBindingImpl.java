/*
 * Drives the profile edit form from three Boolean variables. setIsLoading, setIsQapEnabled and
 * setShowQapSyncText store their value, set bit 0x1, 0x2 or 0x4 in mDirtyFlags and request a
 * rebind. invalidateAll sets 0x8, which also applies fixed setup such as input lengths and the
 * disabled email field. executeBindings takes and clears the bits under the lock and updates only
 * the views tied to set bits: loading disables the editable fields, the QAP flag shows or hides a
 * group of fields and labels, and the sync flag shows or hides the sync card. No observable
 * objects are registered, so changes arrive only through the setters.
 */
package dk.obmenex.jobindex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dk.obmenex.jobindex.BR;
import dk.obmenex.jobindex.R;

public class ProfileEditFragmentBindingImpl extends ProfileEditFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These views are only looked up by id. They fill slots 22 to 26, after the tagged views
        // in slots 0 to 21, which gives an array size of 27.
        sViewsWithIds.put(R.id.container, 22);
        sViewsWithIds.put(R.id.new_email_link, 23);
        sViewsWithIds.put(R.id.qap_sync_text, 24);
        sViewsWithIds.put(R.id.qap_sync_dismiss_btn, 25);
        sViewsWithIds.put(R.id.cv_add_icon, 26);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView20;

    public ProfileEditFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 27 slots once, from view tags and from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ProfileEditFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable slots are reserved. The slot numbers in the casts map each
        // view to its base field, and scrollView in slot 0 is the root.
        super(bindingComponent, root, 0
            , (dk.obmenex.jobindex.ui.components.JixAvatar) bindings[1]
            , (dk.obmenex.jobindex.ui.ContactStatusInfoBox) bindings[12]
            , (android.widget.LinearLayout) bindings[22]
            , (dk.obmenex.jobindex.ui.components.JixRoundIcon) bindings[26]
            , (dk.obmenex.jobindex.ui.components.JixTextField) bindings[21]
            , (dk.obmenex.jobindex.ui.components.JixTextField) bindings[6]
            , (dk.obmenex.jobindex.ui.components.JixTextField) bindings[7]
            , (dk.obmenex.jobindex.ui.components.JixTextField) bindings[17]
            , (dk.obmenex.jobindex.ui.components.JixTextField) bindings[18]
            , (dk.obmenex.jobindex.ui.components.JixTextField) bindings[5]
            , (dk.obmenex.jobindex.ui.components.JixTextField) bindings[4]
            , (dk.obmenex.jobindex.ui.components.JixTextField) bindings[15]
            , (dk.obmenex.jobindex.ui.components.JixTextField) bindings[14]
            , (dk.obmenex.jobindex.ui.components.JixTextField) bindings[3]
            , (dk.obmenex.jobindex.ui.components.JixTextField) bindings[2]
            , (dk.obmenex.jobindex.ui.components.JixTextField) bindings[9]
            , (dk.obmenex.jobindex.ui.components.JixTextField) bindings[8]
            , (android.widget.TextView) bindings[23]
            , (dk.obmenex.jobindex.ui.components.JixCard) bindings[11]
            , (dk.obmenex.jobindex.ui.components.JixRoundIcon) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ScrollView) bindings[0]
            );
        this.avatar.setTag(null);
        this.contactInfo.setTag(null);
        this.inputAddCv.setTag(null);
        this.inputAddress.setTag(null);
        this.inputCity.setTag(null);
        this.inputEducationLevel.setTag(null);
        this.inputEducationTitle.setTag(null);
        this.inputEmail.setTag(null);
        this.inputLastName.setTag(null);
        this.inputLatestCompany.setTag(null);
        this.inputLatestJobtitle.setTag(null);
        this.inputMiddleName.setTag(null);
        this.inputName.setTag(null);
        this.inputPhone.setTag(null);
        this.inputZipcode.setTag(null);
        // Views without a public field are kept privately; all five follow the visibility derived
        // from isQapEnabled.
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.qapSyncCard.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // After this call only 0x8 is set. Every mask in executeBindings includes 0x8, so the
        // first pass applies the setup and all three variables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: any pending single-variable bits are covered by 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while executeBindings has not yet consumed some set bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each value is cast to Boolean, so a non-Boolean value throws ClassCastException. Unknown
        // ids return false and change nothing.
        boolean variableSet = true;
        if (BR.isLoading == variableId) {
            setIsLoading((java.lang.Boolean) variable);
        }
        else if (BR.isQapEnabled == variableId) {
            setIsQapEnabled((java.lang.Boolean) variable);
        }
        else if (BR.showQapSyncText == variableId) {
            setShowQapSyncText((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsLoading(@Nullable java.lang.Boolean IsLoading) {
        // A null value is kept as it is; executeBindings reads it as false.
        this.mIsLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isLoading);
        super.requestRebind();
    }
    @Override
    public void setIsQapEnabled(@Nullable java.lang.Boolean IsQapEnabled) {
        this.mIsQapEnabled = IsQapEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isQapEnabled);
        super.requestRebind();
    }
    @Override
    public void setShowQapSyncText(@Nullable java.lang.Boolean ShowQapSyncText) {
        this.mShowQapSyncText = ShowQapSyncText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.showQapSyncText);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots exist, so no localFieldId can match and the method always returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset inside the lock, so a setter called during this pass sets
        // bits for the next pass instead of having them cleared.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isLoading = mIsLoading;
        java.lang.Boolean isQapEnabled = mIsQapEnabled;
        java.lang.Boolean showQapSyncText = mShowQapSyncText;
        java.lang.Boolean isLoadingNot = null;
        boolean isLoadingNotJavaLangBooleanFalse_ = false;
        boolean isQapEnabledIsQapEnabledJavaLangBooleanFalse = false;
        boolean showQapSyncTextJavaLangBooleanFalse_ = false;
        int isQapEnabledViewVISIBLEViewGONE = 0;
        int showQapSyncTextViewVISIBLEViewGONE = 0;

        // Example: isLoading null unboxes to false, and !false is true, so the editable fields are
        // enabled. isLoading TRUE gives false and disables them.
        if ((dirtyFlags & 0x9L) != 0) {

                // read !isLoading
                isLoadingNot = !androidx.databinding.ViewDataBinding.safeUnbox(isLoading);

            // read safeUnbox(!isLoading)
            isLoadingNotJavaLangBooleanFalse_ = androidx.databinding.ViewDataBinding.safeUnbox(isLoadingNot);
        }
        // Example: isQapEnabled null or FALSE yields View.GONE, and TRUE yields View.VISIBLE.
        if ((dirtyFlags & 0xaL) != 0) {

            // read safeUnbox(isQapEnabled)
            isQapEnabledIsQapEnabledJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(isQapEnabled);
            if((dirtyFlags & 0xaL) != 0) {
                // Bits 0x20 and 0x10, and 0x80 and 0x40 below, record the branch taken, and they
                // are set only on the local copy.
                if(isQapEnabledIsQapEnabledJavaLangBooleanFalse) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read safeUnbox(isQapEnabled) ? View.VISIBLE : View.GONE
                isQapEnabledViewVISIBLEViewGONE = ((isQapEnabledIsQapEnabledJavaLangBooleanFalse) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // read safeUnbox(showQapSyncText)
            showQapSyncTextJavaLangBooleanFalse_ = androidx.databinding.ViewDataBinding.safeUnbox(showQapSyncText);
            if((dirtyFlags & 0xcL) != 0) {
                if(showQapSyncTextJavaLangBooleanFalse_) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read safeUnbox(showQapSyncText) ? View.VISIBLE : View.GONE
                showQapSyncTextViewVISIBLEViewGONE = ((showQapSyncTextJavaLangBooleanFalse_) ? (View.VISIBLE) : (View.GONE));
        }

        // inputEmail is not in this list, so the loading state never re-enables it after the setup
        // pass disables it.
        if ((dirtyFlags & 0x9L) != 0) {
            this.inputAddCv.setIsEnabled(isLoadingNotJavaLangBooleanFalse_);
            this.inputAddress.setIsEnabled(isLoadingNotJavaLangBooleanFalse_);
            this.inputCity.setIsEnabled(isLoadingNotJavaLangBooleanFalse_);
            this.inputEducationLevel.setIsEnabled(isLoadingNotJavaLangBooleanFalse_);
            this.inputEducationTitle.setIsEnabled(isLoadingNotJavaLangBooleanFalse_);
            this.inputLastName.setIsEnabled(isLoadingNotJavaLangBooleanFalse_);
            this.inputLatestCompany.setIsEnabled(isLoadingNotJavaLangBooleanFalse_);
            this.inputLatestJobtitle.setIsEnabled(isLoadingNotJavaLangBooleanFalse_);
            this.inputMiddleName.setIsEnabled(isLoadingNotJavaLangBooleanFalse_);
            this.inputName.setIsEnabled(isLoadingNotJavaLangBooleanFalse_);
            this.inputPhone.setIsEnabled(isLoadingNotJavaLangBooleanFalse_);
            this.inputZipcode.setIsEnabled(isLoadingNotJavaLangBooleanFalse_);
        }
        // Fixed settings applied only on a full refresh: the maximum input length for each field,
        // the phone input type, the avatar's edit icon, the disabled email field and the INFO
        // alert style of the sync card.
        if ((dirtyFlags & 0x8L) != 0) {
            this.avatar.setEditIconVisibility(true);
            this.inputAddress.setMaxInputLength(255);
            this.inputCity.setMaxInputLength(50);
            this.inputEducationTitle.setMaxInputLength(100);
            this.inputEmail.setIsEnabled(false);
            this.inputLastName.setMaxInputLength(50);
            this.inputLatestCompany.setMaxInputLength(100);
            this.inputLatestJobtitle.setMaxInputLength(100);
            this.inputMiddleName.setMaxInputLength(50);
            this.inputName.setMaxInputLength(50);
            this.inputPhone.setInputType(android.text.InputType.TYPE_CLASS_PHONE);
            this.inputZipcode.setMaxInputLength(50);
            dk.obmenex.jobindex.ui.components.JixCard.setAlertType(this.qapSyncCard, dk.obmenex.jobindex.ui.components.JixAlert.JixAlertType.INFO, false);
        }
        // The sync card depends only on showQapSyncText.
        if ((dirtyFlags & 0xcL) != 0) {
            this.qapSyncCard.setVisibility(showQapSyncTextViewVISIBLEViewGONE);
        }
        // One visibility value is shared by the QAP-related fields, the contact info box and the
        // five unnamed views, so they always appear and disappear together.
        if ((dirtyFlags & 0xaL) != 0) {
            this.contactInfo.setVisibility(isQapEnabledViewVISIBLEViewGONE);
            this.inputEducationLevel.setVisibility(isQapEnabledViewVISIBLEViewGONE);
            this.inputEducationTitle.setVisibility(isQapEnabledViewVISIBLEViewGONE);
            this.inputLatestCompany.setVisibility(isQapEnabledViewVISIBLEViewGONE);
            this.inputLatestJobtitle.setVisibility(isQapEnabledViewVISIBLEViewGONE);
            this.mboundView10.setVisibility(isQapEnabledViewVISIBLEViewGONE);
            this.mboundView13.setVisibility(isQapEnabledViewVISIBLEViewGONE);
            this.mboundView16.setVisibility(isQapEnabledViewVISIBLEViewGONE);
            this.mboundView19.setVisibility(isQapEnabledViewVISIBLEViewGONE);
            this.mboundView20.setVisibility(isQapEnabledViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
