/*
 * Keeps the saved jobs screen in step with two bound values and two included child bindings. Each
 * setter stores its value, sets its dirty bit and asks for a rebind. When the rebind runs,
 * executeBindings takes and clears the bits under the lock, pushes jobCount into the filter child,
 * switches the visibility of the login message and the content, and then runs the children's own
 * pending bindings. A change reported by either child only marks this binding dirty.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each reach down into both children, so
 * the three bindings behave as one unit.
 */
package dk.obmenex.jobindex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dk.obmenex.jobindex.BR;
import dk.obmenex.jobindex.R;

/**
 * Binds the saved jobs screen: the content shows when logged in, the login message otherwise, and
 * jobCount is handed on to the filter row. Dirty bits: 0x1 filter child, 0x2 list child, 0x4
 * jobCount, 0x8 isLoggedIn, 0x10 full rebind.
 */
public class FragmentMyjobsBindingImpl extends FragmentMyjobsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots: 0 is the root, 1 the content container and 2 the login message.
        // Slots 3 and 4 hold the included filter and list, and slots 5 and 6 hold the shadow and
        // the tab layout, which are found only by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // Both includes sit under the view in slot 1 and land in slots 3 and 4, in the same order
        // as the layout names and layout ids.
        sIncludes.setIncludes(1, 
            new String[] {"fragment_myjobs_filter", "fragment_myjobs_list"},
            new int[] {3, 4},
            new int[] {R.layout.fragment_myjobs_filter,
                R.layout.fragment_myjobs_list});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.myjobs_shadow, 5);
        sViewsWithIds.put(R.id.tab_layout, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final dk.obmenex.jobindex.ui.components.JixIllustratedMessage mboundView2;

    public FragmentMyjobsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentMyjobsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed fields: field 0 is the filter child and field 1 is the
        // list child, and onFieldChange dispatches on these numbers.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[1]
            , (dk.obmenex.jobindex.databinding.FragmentMyjobsFilterBinding) bindings[3]
            , (dk.obmenex.jobindex.databinding.FragmentMyjobsListBinding) bindings[4]
            , (android.view.View) bindings[5]
            , (dk.obmenex.jobindex.ui.components.JixTabLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view during mapping.
        this.mboundView0.setTag(null);
        this.mboundView2 = (dk.obmenex.jobindex.ui.components.JixIllustratedMessage) bindings[2];
        this.mboundView2.setTag(null);
        this.myjobsContent.setTag(null);
        // Registering each child as contained means a rebind the child requests goes through this
        // binding.
        setContainedBinding(this.myjobsFilter);
        setContainedBinding(this.myjobsListPart);
        setRootTag(root);
        // Starts fully dirty, so the first bind sets every value, the children's included.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment: 0x10 alone passes both masks tested in executeBindings,
                // because 0x14 and 0x18 each include it.
                mDirtyFlags = 0x10L;
        }
        myjobsFilter.invalidateAll();
        myjobsListPart.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Each child keeps its own flags, so this binding can be clean while work is still pending
        // in a child.
        if (myjobsFilter.hasPendingBindings()) {
            return true;
        }
        if (myjobsListPart.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than jobCount and isLoggedIn change nothing and return false.
        if (BR.jobCount == variableId) {
            setJobCount((java.lang.String) variable);
        }
        else if (BR.isLoggedIn == variableId) {
            // This is an unboxing cast, so a null value passed for isLoggedIn throws
            // NullPointerException.
            setIsLoggedIn((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setJobCount(@Nullable java.lang.String JobCount) {
        // The field is written outside the lock; only the dirty bit is guarded.
        this.mJobCount = JobCount;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Observers of this binding are told that jobCount changed, and then the rebind that reads
        // it is scheduled.
        notifyPropertyChanged(BR.jobCount);
        super.requestRebind();
    }
    @Override
    public void setIsLoggedIn(boolean IsLoggedIn) {
        this.mIsLoggedIn = IsLoggedIn;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isLoggedIn);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both children get the same owner, so they follow the same lifecycle as this binding.
        myjobsFilter.setLifecycleOwner(lifecycleOwner);
        myjobsListPart.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids follow the field count given to super: 0 is the filter and 1 is the list. Any
        // other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeMyjobsFilter((dk.obmenex.jobindex.databinding.FragmentMyjobsFilterBinding) object, fieldId);
            case 1 :
                return onChangeMyjobsListPart((dk.obmenex.jobindex.databinding.FragmentMyjobsListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMyjobsFilter(dk.obmenex.jobindex.databinding.FragmentMyjobsFilterBinding MyjobsFilter, int fieldId) {
        // Only a whole-binding change (BR._all) marks the filter bit; a change to a single
        // property returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMyjobsListPart(dk.obmenex.jobindex.databinding.FragmentMyjobsListBinding MyjobsListPart, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a setter that runs during the bind sets
            // its bit for the next pass rather than losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String jobCount = mJobCount;
        boolean isLoggedIn = mIsLoggedIn;

        // 0x14 is the jobCount bit 0x4 or the full rebind bit 0x10. Example: after only
        // setIsLoggedIn (0x8), this test fails and the filter keeps its current count.
        if ((dirtyFlags & 0x14L) != 0) {

            this.myjobsFilter.setJobCount(jobCount);
        }
        // 0x18 is the isLoggedIn bit 0x8 or the full rebind bit 0x10. For the login message, true
        // gives GONE and false gives VISIBLE.
        if ((dirtyFlags & 0x18L) != 0) {

            // read isLoggedIn ? View.GONE : View.VISIBLE
            this.mboundView2.setVisibility(isLoggedIn ? android.view.View.GONE : android.view.View.VISIBLE);
            // The content's visibility comes from convertBooleanToVisibility applied to the same
            // flag.
            this.myjobsContent.setVisibility(dk.obmenex.jobindex.ui.util.BindingAdapters.convertBooleanToVisibility(isLoggedIn));
        }
        // The children bind last, after the filter has received the new jobCount, so the new count
        // shows in this same pass.
        executeBindingsOn(myjobsFilter);
        executeBindingsOn(myjobsListPart);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
