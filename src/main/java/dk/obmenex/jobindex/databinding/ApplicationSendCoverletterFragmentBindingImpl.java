/*
 * Fills the cover letter binding's fields from an inflated view and applies its one binding, the
 * file upload's header text. The static table maps seven view ids to slots in the array that
 * mapBindings returns, and the private constructor casts the slots into the parent's fields. A
 * single dirty bit drives updates: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it and sets the header from a string resource. No variables or observed
 * fields exist, so setVariable and onFieldChange change no state.
 */
package dk.obmenex.jobindex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

public class ApplicationSendCoverletterFragmentBindingImpl extends ApplicationSendCoverletterFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array. Slots 0 and 1, the root
        // and the upload view, are not listed because mapBindings finds them without an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.application_send_coverletter_container, 2);
        sViewsWithIds.put(R.id.application_send_coverletter_file, 3);
        sViewsWithIds.put(R.id.application_send_coverletter_to_text_mode, 4);
        sViewsWithIds.put(R.id.application_send_coverletter_text, 5);
        sViewsWithIds.put(R.id.application_send_coverletter_text_input, 6);
        sViewsWithIds.put(R.id.application_send_coverletter_to_file_mode, 7);
        sViewsWithIds.put(R.id.application_send_coverletter_text_btn, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ApplicationSendCoverletterFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size, one slot for each index from 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ApplicationSendCoverletterFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (dk.obmenex.jobindex.ui.components.JixFileUpload) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (dk.obmenex.jobindex.ui.components.JixButton) bindings[8]
            , (android.widget.EditText) bindings[6]
            , (dk.obmenex.jobindex.ui.components.JixAddInline) bindings[7]
            , (dk.obmenex.jobindex.ui.components.JixAddInline) bindings[4]
            );
        // Clears the tag that was used to locate this view during mapBindings.
        this.applicationSendCoverletterFileUpload.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that it can be retrieved from that view later.
        setRootTag(root);
        // The dirty-flag field starts with every bit set. This call narrows it to the one real
        // bit, 0x1, and schedules the first pass, which sets the header.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one locked step means that an invalidate arriving while the
            // header is being set raises a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Right after construction the flags are 0x1, so the header is set. A later call with no
        // invalidate in between sees 0 and does nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            this.applicationSendCoverletterFileUpload.setAddFileHeader(applicationSendCoverletterFileUpload.getResources().getString(R.string.applications_add_application));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
