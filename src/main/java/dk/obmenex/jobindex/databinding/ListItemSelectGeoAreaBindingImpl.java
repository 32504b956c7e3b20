/*
 * Keeps a suggestion row's three views in step with the name, type and type id values. Each setter
 * stores its value, sets its own dirty bit under the instance lock, notifies listeners and
 * requests a rebind. executeBindings snapshots and clears the bits, then writes only the views
 * whose bit or the "all" bit is set. The constructor maps three views and calls invalidateAll, so
 * the first pass writes every view.
 */
package dk.obmenex.jobindex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dk.obmenex.jobindex.BR;

/**
 * Binds an area suggestion's name and its type label, coloured by type id.
 */
public class ListItemSelectGeoAreaBindingImpl extends ListItemSelectGeoAreaBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id table is needed: all three mapped views carry a bound expression and are found by
        // mapBindings without ids.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final dk.obmenex.jobindex.ui.search.GeoAreaTypeLabel mboundView2;

    public ListItemSelectGeoAreaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots are 0 for the root LinearLayout, 1 for the name TextView and 2 for the
        // GeoAreaTypeLabel.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemSelectGeoAreaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // GeoAreaTypeLabel receives both the type text and the type id. It must be a TextView
        // subclass, since TextViewBindingAdapter.setText takes it.
        this.mboundView2 = (dk.obmenex.jobindex.ui.search.GeoAreaTypeLabel) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the "all" bit 0x8; every mask in executeBindings includes it, so all
                // three properties are written on the next pass.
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
        // Unknown ids return false. A null typeId throws NullPointerException when it is unboxed
        // to int.
        boolean variableSet = true;
        if (BR.name == variableId) {
            setName((java.lang.CharSequence) variable);
        }
        else if (BR.type == variableId) {
            setType((java.lang.String) variable);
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
            // Bit 0x1 limits the next pass to the name text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }
    @Override
    public void setType(@Nullable java.lang.String Type) {
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.type);
        super.requestRebind();
    }
    @Override
    public void setTypeId(int TypeId) {
        this.mTypeId = TypeId;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.typeId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and zeroed together under the lock, so a setter called during the
        // pass marks a bit for the pass after it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence name = mName;
        java.lang.String type = mType;
        int typeId = mTypeId;

        // 0x9 is name (0x1) or all (0x8); a null name is handed to the adapter as is.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, name);
        }
        // 0xa is type (0x2) or all (0x8); the type string becomes the label's text.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, type);
        }
        // 0xc is typeId (0x4) or all (0x8). Example: setTypeId(2) leaves dirtyFlags at 0x4, so
        // only the label's setTypeId runs and both texts stay unchanged.
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView2.setTypeId(typeId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): name
        flag 1 (0x2L): type
        flag 2 (0x4L): typeId
        flag 3 (0x8L): all
    flag mapping end*/
}
