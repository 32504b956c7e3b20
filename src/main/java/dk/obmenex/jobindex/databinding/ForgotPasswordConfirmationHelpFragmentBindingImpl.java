/*
 * Binds the boolean isEmail to the header text of the help confirmation layout. setIsEmail stores
 * the value, marks bit 0x1, notifies observers and requests a rebind, and invalidateAll marks the
 * full-rebind bit 0x2. executeBindings takes and clears the bits under the lock. When either bit
 * is set, it resolves one of two string resources and sets it on header. The constructor runs
 * invalidateAll, so the header is set on the first pass.
 */
package dk.obmenex.jobindex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.obmenex.jobindex.BR;
import dk.obmenex.jobindex.R;

public class ForgotPasswordConfirmationHelpFragmentBindingImpl extends ForgotPasswordConfirmationHelpFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // header, at slot 1, is not listed here. mapBindings finds it through its layout tag
        // instead, and the constructor later clears that tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text, 2);
        sViewsWithIds.put(R.id.create_user_button, 3);
        sViewsWithIds.put(R.id.login_button, 4);
        sViewsWithIds.put(R.id.contact_button, 5);
    }

    public ForgotPasswordConfirmationHelpFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ForgotPasswordConfirmationHelpFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots follow the superclass parameter order: contactButton 5, createUserButton 3,
        // the outer root 0, header 1, loginButton 4, text 2.
        super(bindingComponent, root, 0
            , (dk.obmenex.jobindex.ui.components.JixButton) bindings[5]
            , (dk.obmenex.jobindex.ui.components.JixButton) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (dk.obmenex.jobindex.ui.components.JixButton) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.forgotPasswordConfirmationOuter.setTag(null);
        // header's tag is cleared after mapping, the same as the root's, because its text is
        // bound.
        this.header.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any pending 0x1 bit, but the 0x3 mask still covers the full
                // rebind.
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
        if (BR.isEmail == variableId) {
            // The cast to primitive boolean unboxes, so null throws NullPointerException.
            setIsEmail((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsEmail(boolean IsEmail) {
        this.mIsEmail = IsEmail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.isEmail are notified before the rebind is scheduled.
        notifyPropertyChanged(BR.isEmail);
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
            // Copy and clear happen together under the lock, so a concurrent setIsEmail leaves its
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isEmail = mIsEmail;

        java.lang.String isEmailHeaderTitle = null;

        // Example: isEmail true sets the header to auth_forgot_email_success_title2, and false
        // sets it to auth_forgot_sms_success_title2. The string is read from header's own
        // Resources.
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                if(isEmail) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                        // read isEmail ? @string/auth_forgot_email_success_title2 : @string/auth_forgot_sms_success_title2
                        isEmailHeaderTitle = ((isEmail) ? (header.getResources().getString(R.string.auth_forgot_email_success_title2)) : (header.getResources().getString(R.string.auth_forgot_sms_success_title2)));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The text is applied only when the flags show a change or a full rebind.
            TextViewBindingAdapter.setText(this.header, isEmailHeaderTitle);
        }
    }
    // dirty flag: 0x1 isEmail changed, 0x2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
