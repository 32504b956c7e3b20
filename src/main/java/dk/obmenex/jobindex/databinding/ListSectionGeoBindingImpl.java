/*
 * Concrete binding for the section header. name and showArrow each own a dirty bit, 0x1 and 0x2,
 * and invalidateAll sets 0x4 for everything. executeBindings takes the flags under the lock, then
 * sets the header text when name or "all" is dirty, and the arrow's visibility when showArrow or
 * "all" is dirty. mapBindings finds three views: the root LinearLayout and the title TextView stay
 * here, and the arrow ImageView goes to the base class.
 */
package dk.obmenex.jobindex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dk.obmenex.jobindex.BR;

/**
 * Binds a section header's text and whether its expand arrow shows.
 */
public class ListSectionGeoBindingImpl extends ListSectionGeoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ListSectionGeoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root, 1 the text view and 2 the arrow, which is passed to the
        // superclass as searchwordsArrow.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListSectionGeoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // The locating tag is cleared on all three views, including the one the superclass holds.
        this.searchwordsArrow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside both masks in executeBindings. So the first pass writes a null
                // name and a false showArrow even if no setter has been called.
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
        if (BR.name == variableId) {
            setName((java.lang.String) variable);
        }
        else if (BR.showArrow == variableId) {
            // Unboxes the value: a null variable throws NullPointerException, and one that is not
            // a Boolean throws ClassCastException.
            setShowArrow((boolean) variable);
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
            // Each setter adds only its own bit, so a change to the name alone leaves the arrow
            // untouched at the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }
    @Override
    public void setShowArrow(boolean ShowArrow) {
        this.mShowArrow = ShowArrow;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showArrow);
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
            // Reading and clearing under the lock keeps bits that a setter sets during the pass
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String name = mName;
        boolean showArrow = mShowArrow;

        // 0x5 is the name bit 0x1 plus the "all" bit 0x4. Example: flags of 0x2 after setShowArrow
        // alone give 0x2 & 0x5 = 0, so the text is not rewritten.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, name);
        }
        // 0x6 is the showArrow bit 0x2 plus the "all" bit 0x4. Flags of 0x1 after setName alone
        // give 0, so the visibility is not touched.
        if ((dirtyFlags & 0x6L) != 0) {
            // The visibility value comes from convertBooleanToVisibility, so that helper decides
            // what false maps to.
            this.searchwordsArrow.setVisibility(dk.obmenex.jobindex.ui.util.BindingAdapters.convertBooleanToVisibility(showArrow));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): name
        flag 1 (0x2L): showArrow
        flag 2 (0x4L): all
    flag mapping end*/
}
