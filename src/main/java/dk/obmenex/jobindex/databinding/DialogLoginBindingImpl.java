/*
 * Binds one error message string to a login dialog's text line. setErrorMessage stores the string
 * and marks bit 0x1, and executeBindings writes it and sets the line's visibility from whether it
 * is empty. The email and password fields, their layouts and a description are handed to the base
 * class by position but carry no bound values.
 */
package dk.obmenex.jobindex.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dk.obmenex.jobindex.BR;
import dk.obmenex.jobindex.R;

public class DialogLoginBindingImpl extends DialogLoginBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These views are found by id only, at slots 2 to 6; slots 0 and 1 are the root and the
        // error line.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.email_layout, 2);
        sViewsWithIds.put(R.id.email, 3);
        sViewsWithIds.put(R.id.password_layout, 4);
        sViewsWithIds.put(R.id.password, 5);
        sViewsWithIds.put(R.id.description, 6);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public DialogLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indices 0 to 6, cover the five ids above plus the root and the error line.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observable fields, so onFieldChange never has anything to
        // route.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation; together with 0x1 it forms mask 0x3 below, so
                // any change reruns the one update.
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
        // Any other id returns false.
        if (BR.errorMessage == variableId) {
            setErrorMessage((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setErrorMessage(@Nullable java.lang.String ErrorMessage) {
        // Bit 0x1 is set under the lock, so executeBindings cannot clear it unseen.
        this.mErrorMessage = ErrorMessage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.errorMessage);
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
            // The flags are copied and zeroed under the lock, so a change arriving mid-pass gets
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String errorMessage = mErrorMessage;

        int errorMessageMErrorTextvisibilityViewsBindingAdaptersConvertBooleanToVisibility = 0;
        boolean errorMessageEmpty = false;

        // TextUtils.isEmpty treats null and an empty string alike; for either, the adapter
        // receives false, and for any non-empty message it receives true.
        if ((dirtyFlags & 0x3L) != 0) {

                    // read TextUtils.isEmpty(errorMessage)
                    errorMessageEmpty = TextUtils.isEmpty(errorMessage);
                    // read BindingAdapters.convertBooleanToVisibility(!TextUtils.isEmpty(errorMessage))
                    errorMessageMErrorTextvisibilityViewsBindingAdaptersConvertBooleanToVisibility = dk.obmenex.jobindex.ui.util.BindingAdapters.convertBooleanToVisibility(!errorMessageEmpty);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The raw string, null included, goes to the text view; the visibility computed above
            // decides whether it shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, errorMessage);
            this.mboundView1.setVisibility(errorMessageMErrorTextvisibilityViewsBindingAdaptersConvertBooleanToVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
