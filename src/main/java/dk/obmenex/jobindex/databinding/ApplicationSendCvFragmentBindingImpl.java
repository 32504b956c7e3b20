/*
 * Fills the CV binding's fields from an inflated view and applies two fixed settings to the file
 * upload: the light style and a header taken from a string resource. mapBindings fills a nine-slot
 * array using the id table, and the private constructor casts the slots into the parent's fields.
 * One dirty bit makes executeBindings apply the settings once per invalidateAll. There are no
 * variables or observed fields, so setVariable and onFieldChange store nothing.
 */
package dk.obmenex.jobindex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

public class ApplicationSendCvFragmentBindingImpl extends ApplicationSendCvFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps seven view ids to slots 2 through 8. Slot 0 is the root and slot 1 the upload view,
        // both found without an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.application_send_cv_container, 2);
        sViewsWithIds.put(R.id.application_send_cv_file, 3);
        sViewsWithIds.put(R.id.application_send_cv_to_import_mode, 4);
        sViewsWithIds.put(R.id.application_import_cv, 5);
        sViewsWithIds.put(R.id.application_send_cv_file_holder, 6);
        sViewsWithIds.put(R.id.application_import_cv_btn, 7);
        sViewsWithIds.put(R.id.application_send_cv_to_file_mode, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ApplicationSendCvFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ApplicationSendCvFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order. For instance, applicationImportCv comes from
        // slot 5 and applicationImportCvBtn from slot 7, matching the table above.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.Button) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (dk.obmenex.jobindex.ui.components.JixFileUpload) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.applicationSendCvFileUpload.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Narrows the all-ones initial flags to 0x1 and schedules the first pass.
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
        // Pending from invalidateAll until the next executeBindings resets the flags to 0.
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
            // Reading and resetting together under the lock keeps a concurrent invalidate from
            // being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Both settings are constants, so they are reapplied only when invalidateAll sets the
            // bit again.
            this.applicationSendCvFileUpload.setIsLight(true);
            this.applicationSendCvFileUpload.setAddFileHeader(applicationSendCvFileUpload.getResources().getString(R.string.applications_add_cv));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
