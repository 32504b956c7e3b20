/*
 * Binds two optional Boolean flags to a conversation message row. isCompact chooses the arrow
 * icon, the text colour and the line limit of the message text, and enableCompact shows or hides
 * the toggle. Setters store the value, set bit 0x1 or 0x2 and request a rebind, while
 * invalidateAll sets 0x4. executeBindings clears the bits and updates only the views whose inputs
 * changed. No observable objects are registered, so changes arrive only through the setters.
 */
package dk.obmenex.jobindex.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import dk.obmenex.jobindex.BR;
import dk.obmenex.jobindex.R;

public class FragmentCvContactThreadItemBindingImpl extends FragmentCvContactThreadItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 8 come from this id map, and slots 0 to 3 are the views located through their
        // binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sender_photo, 4);
        sViewsWithIds.put(R.id.message_sender, 5);
        sViewsWithIds.put(R.id.message_date, 6);
        sViewsWithIds.put(R.id.type_message, 7);
        sViewsWithIds.put(R.id.sender_company_name, 8);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView3;

    public FragmentCvContactThreadItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the total slot count: four bound views plus five id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentCvContactThreadItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 0 observable slots means no object is ever registered for field changes.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        // The binding tags on the bound views are cleared once captured, since they were needed
        // only to locate the views during mapping.
        this.cvContactItem.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.messageContent.setTag(null);
        this.toggleCompact.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-invalidate bit. Masks 0x5 and 0x6 both include it, so the
                // first pass sets every bound property.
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
        // Unknown ids return false, and a value of the wrong type throws ClassCastException.
        if (BR.isCompact == variableId) {
            setIsCompact((java.lang.Boolean) variable);
        }
        else if (BR.enableCompact == variableId) {
            setEnableCompact((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsCompact(@Nullable java.lang.Boolean IsCompact) {
        this.mIsCompact = IsCompact;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isCompact);
        super.requestRebind();
    }
    @Override
    public void setEnableCompact(@Nullable java.lang.Boolean EnableCompact) {
        this.mEnableCompact = EnableCompact;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.enableCompact);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This always returns false, because with no registered observables no field change can
        // require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isCompact = mIsCompact;
        java.lang.Boolean enableCompact = mEnableCompact;

        Drawable mboundView3AndroidDrawableDrawable = null;
        int messageContentAndroidColorBlack60messageContentAndroidColorDeepblue100 = 0;
        int enableCompactViewVISIBLEViewGONE = 0;
        int messageContentIsCompact99991 = 0;
        boolean isCompact1 = false;
        boolean enableCompact1 = false;

        if ((dirtyFlags & 0x5L) != 0) {

                // safeUnbox turns a null isCompact into false, so the row starts expanded.
                isCompact1 = ViewDataBinding.safeUnbox(isCompact);
            if((dirtyFlags & 0x5L) != 0) {
                if(isCompact1) {
                        // Bits 0x450 and 0x228 record the branch taken. Neither overlaps mask 0x5
                        // or 0x6, so no later check in this pass reads them.
                        dirtyFlags |= 0x450L;
                }
                else {
                        dirtyFlags |= 0x228L;
                }
            }


                    mboundView3AndroidDrawableDrawable = AppCompatResources.getDrawable(mboundView3.getContext(),
                            isCompact1 ? R.drawable.baseline_expand_more_black_24 : R.drawable.ic_arrow_up);
                    messageContentAndroidColorBlack60messageContentAndroidColorDeepblue100 = getColorFromResource(messageContent,
                            isCompact1 ? R.color.black60 : R.color.deepblue100);
                    // Example: isCompact true gives one line, black60 text and the expand-more
                    // icon. False or null gives 9999 lines, effectively no limit, with deepblue100
                    // text and the up arrow.
                    messageContentIsCompact99991 = isCompact1 ? 1 : 9999;
        }
        if ((dirtyFlags & 0x6L) != 0) {

                enableCompact1 = ViewDataBinding.safeUnbox(enableCompact);
            if((dirtyFlags & 0x6L) != 0) {
                if(enableCompact1) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                    // A null enableCompact unboxes to false, so the toggle stays GONE.
                    enableCompactViewVISIBLEViewGONE = enableCompact1 ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The icon, colour and line limit are set together, because all three derive from
            // isCompact alone.
            ImageViewBindingAdapter.setImageDrawable(this.mboundView3, mboundView3AndroidDrawableDrawable);
            this.messageContent.setTextColor(messageContentAndroidColorBlack60messageContentAndroidColorDeepblue100);
            this.messageContent.setMaxLines(messageContentIsCompact99991);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Only the toggle's visibility depends on enableCompact. Whether the content is
            // compact depends only on isCompact.
            this.toggleCompact.setVisibility(enableCompactViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
