/*
 * Keeps the ad display screen's views in step with three values: a message string and the
 * isPdfFile and hasError flags. Each setter stores its value, sets one bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears the bits under the lock and updates
 * only the views whose inputs changed. Bit 0x1 is message, 0x2 isPdfFile, 0x4 hasError, and 0x8
 * stands for a full refresh from invalidateAll.
 */
package dk.obmenex.jobindex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.BR;
import dk.obmenex.jobindex.R;

public class ActivityAddisplayBindingImpl extends ActivityAddisplayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids take binding slots 5 to 8; slots 0 to 4 hold the remaining views, with
        // the root coordinator at 0, and the constructor picks them out by position.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.webview, 7);
        sViewsWithIds.put(R.id.progressbar, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with the 0x8
     * full-refresh bit.
     */
    private long mDirtyFlags = -1L;
    public ActivityAddisplayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityAddisplayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (android.webkit.WebView) bindings[7]
        );
        // Clears the tags of the positionally mapped views once they are captured.
        this.coordinator.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.pdfIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Returns false for an unknown variable id so the caller can tell nothing was stored.
        if (BR.message == variableId) {
            setMessage((String) variable);
        }
        else if (BR.isPdfFile == variableId) {
            setIsPdfFile((java.lang.Boolean) variable);
        }
        else if (BR.hasError == variableId) {
            setHasError((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessage(@Nullable String Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }
    public void setIsPdfFile(boolean IsPdfFile) {
        this.mIsPdfFile = IsPdfFile;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isPdfFile);
        super.requestRebind();
    }
    public void setHasError(boolean HasError) {
        this.mHasError = HasError;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.hasError);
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
            // Reads and resets the bits together, so a setter running meanwhile sets a fresh bit
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String message = mMessage;
        boolean isPdfFile = mIsPdfFile;
        boolean hasError = mHasError;
        boolean activityAddisplayMessageJavaLangObjectNullMessageMessageEmpty = false;
        boolean activityAddisplayMessageMessageEmpty = false;

        // Any change to isPdfFile or hasError, or a full refresh, records which branch of the PDF
        // test applies: 0x20 when isPdfFile is true, 0x10 otherwise.
        if (((dirtyFlags & 0xeL) != 0)) {



                if (isPdfFile) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
        }

        if ((dirtyFlags & 0x20L) != 0) {

            // Only computed on the PDF branch: true when there is no error.
            activityAddisplayMessageMessageEmpty = hasError ? false : true;
        }

        if (((dirtyFlags & 0xeL) != 0)) {

                // mboundView1 is driven by isPdfFile && !hasError; for example isPdfFile true and
                // hasError false gives true, while any error or a non-PDF gives false.
                activityAddisplayMessageJavaLangObjectNullMessageMessageEmpty = isPdfFile ? activityAddisplayMessageMessageEmpty : false;
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.mboundView1.setVisibility(dk.obmenex.jobindex.ui.util.BindingAdapters.convertBooleanToVisibility(activityAddisplayMessageJavaLangObjectNullMessageMessageEmpty));
        }
        // 0xc is a hasError change or a full refresh; mboundView3 follows hasError directly.
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView3.setVisibility(dk.obmenex.jobindex.ui.util.BindingAdapters.convertBooleanToVisibility(hasError));
        }
        // 0x9 is a message change or a full refresh; the same message text goes to both
        // mboundView4 and pdfIcon.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, message);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pdfIcon, message);
        }
    }
}
