/*
 * Keeps the name text of a selected area row in step with its stored name; the type id is stored
 * but never drives a view. setName sets its dirty bit, notifies listeners and requests a rebind.
 * executeBindings snapshots and clears the bits, then updates the text when the name bit or the
 * "all" bit is set. The constructor maps four views, passes the icon and its frame to the base
 * class, and calls invalidateAll for a first full pass.
 */
package dk.obmenex.jobindex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dk.obmenex.jobindex.BR;
import dk.obmenex.jobindex.R;

/**
 * Binds a selected area's name into a row that also shows a delete icon inside a touch area.
 */
public class ListItemSelectGeoAreaSelectedBindingImpl extends ListItemSelectGeoAreaSelectedBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The frame and the icon have ids but no bound values; these entries put them in slots 2
        // and 3 for the base constructor.
        sViewsWithIds.put(R.id.deleteImageViewTouchArea, 2);
        sViewsWithIds.put(R.id.deleteImageView, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ListItemSelectGeoAreaSelectedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots are 0 for the root LinearLayout, 1 for the name TextView, 2 for the frame and 3
        // for the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemSelectGeoAreaSelectedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The icon is in slot 3 and the frame in slot 2, matching the base constructor's parameter
        // order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here the "all" bit is 0x4: the name uses 0x1, and no bit is assigned to the type
                // id.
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
        // Unknown ids return false; a null typeId throws NullPointerException when it is unboxed
        // to int.
        boolean variableSet = true;
        if (BR.name == variableId) {
            setName((java.lang.CharSequence) variable);
        }
        else if (BR.typeId == variableId) {
            setTypeId((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setName(@Nullable java.lang.CharSequence Name) {
        this.mName = Name;
        synchronized(this) {
            // Bit 0x1 marks the name text for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }
    @Override
    public void setTypeId(int TypeId) {
        // Only the field is assigned. No bit is set and no rebind is requested, and
        // executeBindings never reads the id, so the value is seen only through getTypeId.
        this.mTypeId = TypeId;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the bits in one locked step leaves a setter that runs during the
        // pass to mark a bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence name = mName;

        // 0x5 is name (0x1) or all (0x4). After setName alone the mask matches and the text is
        // rewritten; a null name is passed to the adapter unchanged.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, name);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): name
        flag 2 (0x4L): all
    flag mapping end*/
}
