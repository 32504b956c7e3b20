/*
 * Fills a saved-search row from three values. Each setter stores its value, sets its dirty bit and
 * requests a rebind; executeBindings takes and clears the mask under the lock, then rewrites only
 * the views whose bit is set, with the full-rebind bit covering all of them. No observable is
 * registered, so changes inside the description list are seen only when the list is passed through
 * setDescription again.
 */
package dk.obmenex.jobindex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.BR;
import dk.obmenex.jobindex.R;

/**
 * Binds one job agent row. The description lines are joined with " / " and hidden when empty; the
 * bell is dimmed while the agent is inactive. Dirty bits: 0x1 name, 0x2 description, 0x4
 * hasJobagent, 0x8 full rebind.
 */
public class ListItemSavedSearchBindingImpl extends ListItemSavedSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the edit button is found by id, landing in slot 4; slots 0 to 3 hold the root, the
        // two TextViews and the bell.
        sViewsWithIds.put(R.id.action_edit_jobagent, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ListItemSavedSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemSavedSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            );
        // The bell is a bound view, so its tag is cleared; the edit button is not bound, so its
        // tag is left alone.
        this.actionJobagent.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is part of every mask in executeBindings, so the next pass rewrites the
                // name, the description and the bell.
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
        if (BR.name == variableId) {
            setName((java.lang.String) variable);
        }
        else if (BR.description == variableId) {
            // A value that is not a List throws ClassCastException; a null one is accepted and
            // hides the description.
            setDescription((java.util.List<java.lang.String>) variable);
        }
        else if (BR.hasJobagent == variableId) {
            // Passing null for hasJobagent throws NullPointerException when the value is unboxed.
            setHasJobagent((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setName(@Nullable java.lang.String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }
    @Override
    public void setDescription(@Nullable java.util.List<java.lang.String> Description) {
        this.mDescription = Description;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.description);
        super.requestRebind();
    }
    @Override
    public void setHasJobagent(boolean HasJobagent) {
        this.mHasJobagent = HasJobagent;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.hasJobagent);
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
            // Zeroing the mask under the lock lets a setter that runs mid-pass schedule another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String name = mName;
        java.util.List<java.lang.String> description = mDescription;
        boolean hasJobagent = mHasJobagent;
        java.lang.String descriptionText = null;
        boolean descriptionEmpty = false;

        if ((dirtyFlags & 0xaL) != 0) {

                // read description == null || description.isEmpty()
                descriptionEmpty = description == null || description.isEmpty();
                // Example: ["Aarhus", "Full time"] is not empty, so descriptionText becomes
                // "Aarhus / Full time"; null or [] leave it null and mark the line as empty.
                if (!descriptionEmpty) {
                    // read android.text.TextUtils.join(" / ", description)
                    descriptionText = android.text.TextUtils.join(" / ", description);
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, name);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, descriptionText);
            // An empty description sets null text and GONE, so the row shows only the name line
            // instead of a blank second line.
            this.mboundView2.setVisibility(descriptionEmpty ? android.view.View.GONE : android.view.View.VISIBLE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // read hasJobagent ? 1f : 0.3f
            this.actionJobagent.setAlpha(hasJobagent ? 1.0f : 0.3f);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
