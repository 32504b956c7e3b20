/*
 * Concrete binding for the password screen, which drives the whole form from one nullable Boolean.
 * setIsLoading, or setVariable with BR.isLoading, stores the value and sets dirty bit 0x1, while
 * invalidateAll sets bit 0x2. executeBindings runs whenever either bit is set and unboxes the
 * value, reading null as false. A true value disables both password fields and the terms checkbox
 * and puts the submit button into its loading state.
 */
package dk.obmenex.jobindex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.BR;
import dk.obmenex.jobindex.R;

public class ActivityPasswordBindingImpl extends ActivityPasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the app bar and the lead text are found by id, in slots 5 and 6. Slots 0–4 are the
        // root and the four views that executeBindings writes to.
        sViewsWithIds.put(R.id.appbar, 5);
        sViewsWithIds.put(R.id.jix_textfield_lead_text, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the array size, one slot for each index 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (dk.obmenex.jobindex.ui.components.JixAppBar) bindings[5]
            , (dk.obmenex.jobindex.ui.components.JixTextField) bindings[2]
            , (dk.obmenex.jobindex.ui.components.JixTextField) bindings[1]
            , (dk.obmenex.jobindex.ui.components.JixButton) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.CheckBox) bindings[3]
            );
        // Clears the tags that located the bound views in slots 0–4.
        this.authPasswordPasswordConfirmField.setTag(null);
        this.authPasswordPasswordField.setTag(null);
        this.authPasswordSubmit.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.termsCheckbox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is separate from the isLoading bit 0x1, so a full invalidation still passes
                // the 0x3 test in executeBindings.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and is ignored.
        if (BR.isLoading == variableId) {
            setIsLoading((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsLoading(@Nullable java.lang.Boolean IsLoading) {
        // The field is written before the flag is set, so any pass that sees the flag also reads
        // the new value.
        this.mIsLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners of the change, then schedules a binding pass.
        notifyPropertyChanged(BR.isLoading);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a setIsLoading that arrives during the
        // pass leaves its bit set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isLoading = mIsLoading;
        boolean isLoadingBoolean = false;
        boolean booleanInverseIsLoadingViewJavaLangBooleanJavaLangBooleanTrueJavaLangBooleanFalse = false;

        // For example, mIsLoading = TRUE gives isLoadingBoolean true and the inverse false, while
        // null or FALSE gives false and true.
        if ((dirtyFlags & 0x3L) != 0) {
            // read isLoading
            isLoadingBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isLoading);


            // read !isLoading
            booleanInverseIsLoadingViewJavaLangBooleanJavaLangBooleanTrueJavaLangBooleanFalse = !isLoadingBoolean;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With isLoading true, all three inputs are disabled and the button shows loading;
            // with false or null, they are enabled and the button shows no loading state.
            this.authPasswordPasswordConfirmField.setIsEnabled(booleanInverseIsLoadingViewJavaLangBooleanJavaLangBooleanTrueJavaLangBooleanFalse);
            this.authPasswordPasswordField.setIsEnabled(booleanInverseIsLoadingViewJavaLangBooleanJavaLangBooleanTrueJavaLangBooleanFalse);
            this.authPasswordSubmit.setLoading(isLoadingBoolean);
            this.termsCheckbox.setEnabled(booleanInverseIsLoadingViewJavaLangBooleanJavaLangBooleanTrueJavaLangBooleanFalse);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isLoading
    flag mapping end*/
}
