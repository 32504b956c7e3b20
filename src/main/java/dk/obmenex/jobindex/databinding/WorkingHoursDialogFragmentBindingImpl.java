/*
 * Binds two nullable Boolean variables of the working-hours dialog to three views.
 * hasPartTimeError shows the error text, showPartTimeExtras shows or hides the hours container,
 * and together they decide whether the save button is enabled. Each setter sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * lock and updates only the views whose inputs changed. The constructor maps twelve view slots
 * from the inflated layout, then invalidates everything so the first pass sets every view.
 */
package dk.obmenex.jobindex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dk.obmenex.jobindex.BR;
import dk.obmenex.jobindex.R;

public class WorkingHoursDialogFragmentBindingImpl extends WorkingHoursDialogFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id get binding slots 4 to 11. Slots 0 to 3 are the root container, the
        // hours container, the error text and the save button, which the layout tags for binding
        // instead, giving twelve slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.delete_button, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.cancel_button, 6);
        sViewsWithIds.put(R.id.top_barrier, 7);
        sViewsWithIds.put(R.id.chooser_input, 8);
        sViewsWithIds.put(R.id.working_hours_min, 9);
        sViewsWithIds.put(R.id.working_hours_max, 10);
        sViewsWithIds.put(R.id.bottom_barrier, 11);
    }

    public WorkingHoursDialogFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 must be the highest slot index plus one. mapBindings fills the array, and
        // the private constructor casts it slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private WorkingHoursDialogFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            , (dk.obmenex.jobindex.ui.components.JixRoundIcon) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (dk.obmenex.jobindex.ui.components.JixRoundIcon) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (dk.obmenex.jobindex.ui.components.JixButton) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.Barrier) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (dk.obmenex.jobindex.ui.components.JixTextField) bindings[10]
            , (dk.obmenex.jobindex.ui.components.JixTextField) bindings[9]
            );
        // Clears the binding tags that mapBindings used to find these four views.
        this.container.setTag(null);
        this.errorText.setTag(null);
        this.saveButton.setTag(null);
        this.workingHoursContainer.setTag(null);
        setRootTag(root);
        // Makes the first pass set all three views even if no variable was ever set; the null
        // variables then unbox to false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means rebind everything. Every mask tested in executeBindings (0x7, 0x6,
                // 0x5) includes it, so all three views are updated.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.hasPartTimeError == variableId) {
            setHasPartTimeError((java.lang.Boolean) variable);
        }
        else if (BR.showPartTimeExtras == variableId) {
            setShowPartTimeExtras((java.lang.Boolean) variable);
        }
        else {
            // Unknown ids return false, so the caller can tell the variable does not belong to
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHasPartTimeError(@Nullable java.lang.Boolean HasPartTimeError) {
        this.mHasPartTimeError = HasPartTimeError;
        synchronized(this) {
            // Bit 0x1 makes the next pass rebind the error text and the save button but not the
            // hours container.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.hasPartTimeError);
        super.requestRebind();
    }
    @Override
    public void setShowPartTimeExtras(@Nullable java.lang.Boolean ShowPartTimeExtras) {
        this.mShowPartTimeExtras = ShowPartTimeExtras;
        synchronized(this) {
            // Bit 0x2 marks the hours container and the save button for the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showPartTimeExtras);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Neither variable is observed through field listeners, so no field change triggers a
        // rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a setter that runs during this
            // pass sets a fresh bit for another pass instead of losing its change.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean hasPartTimeError = mHasPartTimeError;
        boolean safeUnboxHasPartTimeError = false;
        java.lang.Boolean showPartTimeExtras = mShowPartTimeExtras;
        int showPartTimeExtrasViewVISIBLEViewGONE = 0;
        boolean hasPartTimeErrorIsFalse = false;
        boolean showPartTimeExtrasIsFalse = false;
        boolean hasPartTimeErrorIsFalseOrShowPartTimeExtrasIsFalse = false;

        // safeUnbox turns a null Boolean into false, so an unset error flag counts as no error.
        if ((dirtyFlags & 0x7L) != 0) {



                // read hasPartTimeError
                safeUnboxHasPartTimeError = androidx.databinding.ViewDataBinding.safeUnbox(hasPartTimeError);
                // read !hasPartTimeError
                hasPartTimeErrorIsFalse = !safeUnboxHasPartTimeError;
            if((dirtyFlags & 0x7L) != 0) {
                // Bits 0x8 and 0x10 record which branch the OR below takes. 0x8 (error present) is
                // what makes the later block read showPartTimeExtras.
                if(hasPartTimeErrorIsFalse) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // Runs when showPartTimeExtras changed or on a full invalidate. The container is VISIBLE
        // for true and GONE for false or null.
        if ((dirtyFlags & 0x6L) != 0) {



                // read showPartTimeExtras
                boolean safeUnboxShowPartTimeExtras = androidx.databinding.ViewDataBinding.safeUnbox(showPartTimeExtras);
            if((dirtyFlags & 0x6L) != 0) {
                if(safeUnboxShowPartTimeExtras) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read showPartTimeExtras ? View.VISIBLE : View.GONE
                showPartTimeExtrasViewVISIBLEViewGONE = ((safeUnboxShowPartTimeExtras) ? (true) : (false)) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Reached only when hasPartTimeError is true, since only then does the save button depend
        // on showPartTimeExtras.
        if ((dirtyFlags & 0x8L) != 0) {

                // read showPartTimeExtras
                boolean safeUnboxShowPartTimeExtras = androidx.databinding.ViewDataBinding.safeUnbox(showPartTimeExtras);
            if((dirtyFlags & 0x6L) != 0) {
                if(safeUnboxShowPartTimeExtras) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read !showPartTimeExtras
                showPartTimeExtrasIsFalse = !safeUnboxShowPartTimeExtras;
        }
        // Save is enabled unless both flags are true. With error true and extras true it is
        // disabled; with error true and extras false it is enabled; with error false it is enabled
        // without reading extras.
        if ((dirtyFlags & 0x7L) != 0) {

                // read !hasPartTimeError ? true : !showPartTimeExtras
                hasPartTimeErrorIsFalseOrShowPartTimeExtrasIsFalse = ((hasPartTimeErrorIsFalse) ? (true) : (showPartTimeExtrasIsFalse));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // The unboxed error flag is turned into a visibility value by the app's
            // BindingAdapters helper.
            this.errorText.setVisibility(dk.obmenex.jobindex.ui.util.BindingAdapters.convertBooleanToVisibility(safeUnboxHasPartTimeError));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.saveButton.setEnabled(hasPartTimeErrorIsFalseOrShowPartTimeExtrasIsFalse);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // GONE removes the container from layout, not just from view.
            this.workingHoursContainer.setVisibility(showPartTimeExtrasViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hasPartTimeError
        flag 1 (0x2L): showPartTimeExtras
        flag 2 (0x4L): null
        flag 3 (0x8L): !hasPartTimeError ? true : !showPartTimeExtras
        flag 4 (0x10L): !hasPartTimeError ? true : !showPartTimeExtras
        flag 5 (0x20L): showPartTimeExtras ? View.VISIBLE : View.GONE
        flag 6 (0x40L): showPartTimeExtras ? View.VISIBLE : View.GONE
    flag mapping end*/
}
