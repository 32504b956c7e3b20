/*
 * Concrete binding for the auto-complete layout: it finds the views once, stores them in the base
 * fields and keeps a dirty-flag word that the rebind machinery reads. The layout has no variables
 * or expressions, so a rebind only clears that flag and touches no view. Construction walks the
 * view tree through mapBindings, casts each slot to its field type and registers itself on the
 * root.
 */
package dk.obmenex.jobindex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import dk.obmenex.jobindex.R;

public class JixAutoCompleteActivityBindingImpl extends JixAutoCompleteActivityBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appbar, 1);
    sViewsWithIds.put(R.id.text_field_holder, 2);
    sViewsWithIds.put(R.id.search_icon, 3);
    sViewsWithIds.put(R.id.search_text_field, 4);
    sViewsWithIds.put(R.id.delete_button, 5);
    sViewsWithIds.put(R.id.divider, 6);
    sViewsWithIds.put(R.id.current_selected_container, 7);
    sViewsWithIds.put(R.id.result_list, 8);
  }

  public JixAutoCompleteActivityBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 9 must cover the highest slot index: eight id entries in slots 1 to 8, plus slot 0
    // for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private JixAutoCompleteActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots follow sViewsWithIds, not the parameter order; for example, currentSelectedContainer
    // is slot 7 and container is slot 0.
    super(bindingComponent, root, 0
        , (dk.obmenex.jobindex.ui.components.JixAppBar) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.FrameLayout) bindings[7]
        , (android.widget.FrameLayout) bindings[5]
        , (android.view.View) bindings[6]
        , (android.widget.LinearLayout) bindings[8]
        , (android.view.View) bindings[3]
        , (android.widget.EditText) bindings[4]
        , (android.widget.FrameLayout) bindings[2]
        );
    // Clears the tag mapBindings used to find the root; setRootTag then stores this binding on the
    // root so that a later bind on the same view returns it.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Sets only bit 0, the single flag in the flag map; any nonzero value makes hasPendingBindings
    // report true until executeBindings runs.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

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
    // Nothing is bound here; resetting the flags is what ends the pending state that
    // hasPendingBindings reports.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
    flag 0 (0x1L): null
    flag mapping end*/
}
