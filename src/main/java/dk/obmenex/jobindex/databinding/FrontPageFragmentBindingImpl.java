/*
 * Concrete binding for front_page_fragment that has no bound variables or expressions. The
 * constructor collects the root FrameLayout and seven id'd views into an eight-slot array and
 * passes them to the parent constructor. A single dirty bit (0x1) is set by invalidateAll and
 * cleared by executeBindings, which has nothing else to apply. So hasPendingBindings reports true
 * from construction until the first rebind runs.
 */
package dk.obmenex.jobindex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

public class FrontPageFragmentBindingImpl extends FrontPageFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each id maps to its slot in the bindings array. Slot 0 is the root FrameLayout, which needs
    // no id entry.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container, 1);
    sViewsWithIds.put(R.id.user_dashboard, 2);
    sViewsWithIds.put(R.id.jobagent_button, 3);
    sViewsWithIds.put(R.id.contacts_button, 4);
    sViewsWithIds.put(R.id.applications_button, 5);
    sViewsWithIds.put(R.id.latest_search_button, 6);
    sViewsWithIds.put(R.id.login_message, 7);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  public FrontPageFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Size 8 is the root plus the seven ids above. The casts in the private constructor rely on
    // these slot numbers.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FrontPageFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observable local fields. Arguments follow the parent constructor's order, not the slot
    // order: applicationsButton is slot 5 and container is slot 1.
    super(bindingComponent, root, 0
        , (dk.obmenex.jobindex.ui.components.JixCtaMenuItem) bindings[5]
        , (dk.obmenex.jobindex.ui.components.JixCtaMenuItem) bindings[4]
        , (android.widget.LinearLayout) bindings[1]
        , (dk.obmenex.jobindex.ui.components.JixCtaMenuItem) bindings[3]
        , (dk.obmenex.jobindex.ui.components.JixCtaMenuItem) bindings[6]
        , (dk.obmenex.jobindex.ui.components.JixIllustratedMessage) bindings[7]
        , (dk.obmenex.jobindex.ui.components.JixUserDashboard) bindings[2]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the tag that mapBindings read from the root FrameLayout; setRootTag then records this
    // binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty bit and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment, not OR, so it also replaces the all-ones starting value of
        // mDirtyFlags.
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

  /**
   * Returns true for every variableId without storing anything, since this binding has no
   * variables.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing the flags is the whole rebind; afterwards hasPendingBindings returns false
        // until invalidateAll runs again.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
