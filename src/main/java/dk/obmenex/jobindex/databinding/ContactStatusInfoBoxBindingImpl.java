/*
 * Implements the contact status box by storing menuIsOpen and contactAllowed, recording which of
 * them changed in mDirtyFlags, and turning them into the arrow icon, visibility icon, status text
 * and root card alert type on the next rebind. Each setter sets its own bit, notifies property
 * listeners and requests a rebind. executeBindings then takes and clears the bits under the lock
 * and updates only the views whose inputs changed. Bit 0x1 stands for menuIsOpen, 0x2 for
 * contactAllowed and 0x4 for a full invalidation, so masks 0x5, 0x6 and 0x7 select views that
 * depend on the menu, on the contact flag, or on either.
 */
package dk.obmenex.jobindex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.BR;
import dk.obmenex.jobindex.R;

public class ContactStatusInfoBoxBindingImpl extends ContactStatusInfoBoxBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final dk.obmenex.jobindex.ui.components.JixCard mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ContactStatusInfoBoxBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ContactStatusInfoBoxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (dk.obmenex.jobindex.ui.components.JixRoundIcon) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // Tags on the bound views are reset to null before the root is tagged with this binding.
        this.arrowDownIcon.setTag(null);
        this.mboundView0 = (dk.obmenex.jobindex.ui.components.JixCard) bindings[0];
        this.mboundView0.setTag(null);
        this.text.setTag(null);
        this.visibilityIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone matches all three masks in executeBindings, so every view is
                // recomputed even though neither variable bit is set.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false, and a non-Boolean value throws ClassCastException.
        if (BR.menuIsOpen == variableId) {
            setMenuIsOpen((Boolean) variable);
        }
        else if (BR.contactAllowed == variableId) {
            setContactAllowed((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The value is stored even when it equals the old one, so each call leads to a rebind of the
     * menu-dependent views and the card.
     */
    public void setMenuIsOpen(@Nullable Boolean MenuIsOpen) {
        this.mMenuIsOpen = MenuIsOpen;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.menuIsOpen);
        super.requestRebind();
    }
    public void setContactAllowed(@Nullable Boolean ContactAllowed) {
        this.mContactAllowed = ContactAllowed;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.contactAllowed);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a setter that runs during this pass sets a
        // fresh bit and requests its own rebind, so the change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // safeUnbox below turns null into false, so a null menuIsOpen shows the down arrow, and a
        // null contactAllowed shows the hide icon and the no text and gives the WARNING type.
        java.lang.Boolean menuIsOpen = mMenuIsOpen;
        java.lang.Boolean contactAllowed = mContactAllowed;
        boolean safeUnboxMenuIsOpen = false;
        android.graphics.drawable.Drawable arrowDownIconIconSrcMenuIsOpenAndroidDrawableJixInlineMenuarrowUpAndroidDrawableJixInlineMenuarrowDown = null;
        dk.obmenex.jobindex.ui.components.JixAlert.JixAlertType contactAllowedJixAlertTypeSUCCESSJixAlertTypeWARNING = null;
        android.graphics.drawable.Drawable objectImageViewAndroidAttrDrawableRes1 = null;
        java.lang.String textViewAndroidStringContactAllowedTextViewAndroidStringProfileContactYesTextViewAndroidStringProfileContactNo = null;
        boolean safeUnboxContactAllowed = false;

        if ((dirtyFlags & 0x7L) != 0) {



                    // read menuIsOpen
                    safeUnboxMenuIsOpen = androidx.databinding.ViewDataBinding.safeUnbox(menuIsOpen);
                    // read contactAllowed
                    safeUnboxContactAllowed = androidx.databinding.ViewDataBinding.safeUnbox(contactAllowed);
            if ((dirtyFlags & 0x5L) != 0) {

                if (safeUnboxMenuIsOpen) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {

                if (safeUnboxContactAllowed) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (safeUnboxContactAllowed) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read contactAllowed ? SUCCESS : WARNING
                contactAllowedJixAlertTypeSUCCESSJixAlertTypeWARNING = ((safeUnboxContactAllowed) ? (dk.obmenex.jobindex.ui.components.JixAlert.JixAlertType.SUCCESS) : (dk.obmenex.jobindex.ui.components.JixAlert.JixAlertType.WARNING));


            // Example: after setContactAllowed(true) alone the flags are 0x2, so this block is
            // skipped and the arrow keeps its drawable. The 0x6 block loads the show icon and the
            // yes string, and the card gets SUCCESS.
            if ((dirtyFlags & 0x5L) != 0) {

                    // read menuIsOpen ? @drawable/jix_inline_menuarrow_up : @drawable/jix_inline_menuarrow_down
                    arrowDownIconIconSrcMenuIsOpenAndroidDrawableJixInlineMenuarrowUpAndroidDrawableJixInlineMenuarrowDown = ((safeUnboxMenuIsOpen) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(arrowDownIcon.getContext(), R.drawable.jix_inline_menuarrow_up)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(arrowDownIcon.getContext(), R.drawable.jix_inline_menuarrow_down)));
            }
            // Drawables are loaded through AppCompatResources with the target view's context, so
            // they are fetched again on each pass that enters this block.
            if ((dirtyFlags & 0x6L) != 0) {

                    // read contactAllowed ? @drawable/jix_show : @drawable/jix_hide
                    objectImageViewAndroidAttrDrawableRes1 = ((safeUnboxContactAllowed) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(visibilityIcon.getContext(), R.drawable.jix_show)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(visibilityIcon.getContext(), R.drawable.jix_hide)));

                    // read contactAllowed ? @string/profile_contact_yes : @string/profile_contact_no
                    textViewAndroidStringContactAllowedTextViewAndroidStringProfileContactYesTextViewAndroidStringProfileContactNo = ((safeUnboxContactAllowed) ? (text.getResources().getString(R.string.profile_contact_yes)) : (text.getResources().getString(R.string.profile_contact_no)));
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.arrowDownIcon.setIconSrc(arrowDownIconIconSrcMenuIsOpenAndroidDrawableJixInlineMenuarrowUpAndroidDrawableJixInlineMenuarrowDown);
        }
        // The card depends on both values, so it is updated whenever either variable bit or the
        // invalidate bit is set, receiving the alert type together with the current menu state.
        if ((dirtyFlags & 0x7L) != 0) {

                dk.obmenex.jobindex.ui.components.JixCard.setAlertType(this.mboundView0, contactAllowedJixAlertTypeSUCCESSJixAlertTypeWARNING, safeUnboxMenuIsOpen);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.visibilityIcon, objectImageViewAndroidAttrDrawableRes1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, textViewAndroidStringContactAllowedTextViewAndroidStringProfileContactYesTextViewAndroidStringProfileContactNo);
        }
    }
}
