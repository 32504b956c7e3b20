/*
 * Wires the email confirmation layout into its binding. The constructor maps the root and five
 * id-mapped views into a six-slot array and hands them to the superclass in its parameter order.
 * The isEmail variable is stored but reaches no view and raises no dirty bit, so executeBindings
 * only clears pending flags. hasPendingBindings stays true from construction until the first pass.
 */
package dk.obmenex.jobindex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.BR;
import dk.obmenex.jobindex.R;

public class ForgotPasswordConfirmationEmailFragmentBindingImpl extends ForgotPasswordConfirmationEmailFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the bindings array. Slot 0 is the root, which is why
        // mapBindings is asked for six entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headline, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.open_mail_button, 3);
        sViewsWithIds.put(R.id.login_button, 4);
        sViewsWithIds.put(R.id.show_help_button, 5);
    }

    public ForgotPasswordConfirmationEmailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ForgotPasswordConfirmationEmailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots follow the superclass parameter order: content 2, the outer root 0, headline
        // 1, loginButton 4, openMailButton 3, showHelpButton 5.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (dk.obmenex.jobindex.ui.components.JixButton) bindings[4]
            , (dk.obmenex.jobindex.ui.components.JixButton) bindings[3]
            , (dk.obmenex.jobindex.ui.components.JixButton) bindings[5]
            );
        this.forgotPasswordConfirmationOuter.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This single full-rebind bit is enough to make hasPendingBindings true until
                // executeBindings clears it.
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
            // The cast to primitive boolean unboxes the argument, so null throws
            // NullPointerException and a non-Boolean value throws ClassCastException.
            setIsEmail((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsEmail(boolean IsEmail) {
        // Only the field changes here: no dirty bit is set, no change is notified and no rebind is
        // requested.
        this.mIsEmail = IsEmail;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound; only clear the pending flags
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
