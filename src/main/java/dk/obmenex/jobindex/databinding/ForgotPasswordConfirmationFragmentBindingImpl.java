/*
 * Fills in the binding by collecting the layout's five views into an array, assigning them to
 * fields, and tracking pending work in a bit mask. setIsEmail sets bit 0x1 and invalidateAll sets
 * bit 0x2, and both request a rebind. executeBindings takes and clears the mask under the object
 * lock. If either bit was set, it picks the email or SMS strings and pushes them into the
 * illustrated message's header and footer and into the help button text. The binding tracks no
 * observable fields, so only these two entry points cause updates.
 */
package dk.obmenex.jobindex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dk.obmenex.jobindex.BR;
import dk.obmenex.jobindex.R;

public class ForgotPasswordConfirmationFragmentBindingImpl extends ForgotPasswordConfirmationFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slots in the bindings array: headline goes to slot 3 and the
        // login button to slot 4. Slots 0 to 2 hold the root, the illustrated message and the help
        // button, which the constructor looks up by index and whose tags it clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headline, 3);
        sViewsWithIds.put(dk.obmenex.jobindex.R.id.login_button, 4);
    }
    // views
    @NonNull
    private final dk.obmenex.jobindex.ui.components.JixIllustratedMessage mboundView1;

    public ForgotPasswordConfirmationFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size, covering indices 0 through 4 used by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ForgotPasswordConfirmationFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means no observable objects are registered, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (dk.obmenex.jobindex.ui.components.JixButton) bindings[4]
            , (dk.obmenex.jobindex.ui.components.JixButton) bindings[2]
            );
        this.forgotPasswordConfirmationOuter.setTag(null);
        this.mboundView1 = (dk.obmenex.jobindex.ui.components.JixIllustratedMessage) bindings[1];
        this.mboundView1.setTag(null);
        this.showHelpButton.setTag(null);
        // Stores this binding on the root view, so bind on that view can find it again.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings sets all three texts even if
        // setIsEmail is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Any earlier 0x1 bit is dropped, which is harmless
                // because 0x2 leads down the same path in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The mask is read under the same lock that its writers use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any id but isEmail returns false. A null value throws when unboxed to boolean.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isEmail == variableId) {
            setIsEmail((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The order is: store the value, mark bit 0x1, notify listeners for BR.isEmail, then schedule
     * the rebind that reads mIsEmail.
     */
    public void setIsEmail(boolean IsEmail) {
        this.mIsEmail = IsEmail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
            dirtyFlags = mDirtyFlags;
            // Clearing the mask inside the lock means a set that happens during binding leaves
            // fresh bits for the next pass, and hasPendingBindings reports false until then.
            mDirtyFlags = 0;
        }
        boolean isEmail = mIsEmail;
        java.lang.String androidStringAuthForgotSuccessTitleAndroidStringAuthForgotEmailSuccessTitleSingleLineAndroidStringAuthForgotSmsSuccessTitleSingleLine = null;
        java.lang.String androidStringAuthForgotSuccessAndroidStringAuthForgotEmailSuccessAndroidStringAuthForgotSmsSuccess = null;
        java.lang.String androidStringAuthForgotSuccessSubtitleAndroidStringAuthForgotEmailSuccessSubtitleAndroidStringAuthForgotSmsSuccessSubtitle = null;

        // The mask 0x3 covers both trigger bits. For example, after setIsEmail(false) the flags
        // equal 0x1, and 0x1 & 0x3 is nonzero, so the three SMS strings are loaded.
        if ((dirtyFlags & 0x3L) != 0) {



                if (isEmail) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            // read isEmail ? @string/auth_forgot_email_success_title_single_line : @string/auth_forgot_sms_success_title_single_line
            androidStringAuthForgotSuccessTitleAndroidStringAuthForgotEmailSuccessTitleSingleLineAndroidStringAuthForgotSmsSuccessTitleSingleLine = ((isEmail) ? (showHelpButton.getResources().getString(R.string.auth_forgot_email_success_title_single_line)) : (showHelpButton.getResources().getString(R.string.auth_forgot_sms_success_title_single_line)));
            // read isEmail ? @string/auth_forgot_email_success : @string/auth_forgot_sms_success
            androidStringAuthForgotSuccessAndroidStringAuthForgotEmailSuccessAndroidStringAuthForgotSmsSuccess = ((isEmail) ? (mboundView1.getResources().getString(R.string.auth_forgot_email_success)) : (mboundView1.getResources().getString(R.string.auth_forgot_sms_success)));
            // read isEmail ? @string/auth_forgot_email_success_subtitle : @string/auth_forgot_sms_success_subtitle
            androidStringAuthForgotSuccessSubtitleAndroidStringAuthForgotEmailSuccessSubtitleAndroidStringAuthForgotSmsSuccessSubtitle = ((isEmail) ? (mboundView1.getResources().getString(R.string.auth_forgot_email_success_subtitle)) : (mboundView1.getResources().getString(R.string.auth_forgot_sms_success_subtitle)));
        }
        // The check repeats the condition above, so the strings are non-null whenever they are
        // applied here.
        if ((dirtyFlags & 0x3L) != 0) {

            // The header gets the success message, the footer gets the subtitle, and the help
            // button shows the single-line title. All three come from resources in the variant
            // chosen by isEmail.
            this.mboundView1.setHeader(androidStringAuthForgotSuccessAndroidStringAuthForgotEmailSuccessAndroidStringAuthForgotSmsSuccess);
            this.mboundView1.setFooter(androidStringAuthForgotSuccessSubtitleAndroidStringAuthForgotEmailSuccessSubtitleAndroidStringAuthForgotSmsSuccessSubtitle);
            this.showHelpButton.setText(androidStringAuthForgotSuccessTitleAndroidStringAuthForgotEmailSuccessTitleSingleLineAndroidStringAuthForgotSmsSuccessTitleSingleLine);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
