/*
 * Concrete binding for jix_alert_dialog with nothing to evaluate. Its root view, slot 0, is itself
 * exposed as container. The other six views are mapped by id into slots 1 to 6. A single dirty bit
 * is set by invalidateAll and cleared by executeBindings.
 */
package dk.obmenex.jobindex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

public class JixAlertDialogBindingImpl extends JixAlertDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers here must match the casts in the private constructor.
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.message, 2);
    sViewsWithIds.put(R.id.button_list, 3);
    sViewsWithIds.put(R.id.button_row, 4);
    sViewsWithIds.put(R.id.secondary_button, 5);
    sViewsWithIds.put(R.id.primary_button, 6);
  }

  public JixAlertDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Size 7 is the root in slot 0 plus the six ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private JixAlertDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The root is exposed as container, while the other arguments follow the parent constructor's
    // order, e.g. primaryButton is slot 6.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[3]
        , (com.google.android.flexbox.FlexboxLayout) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        , (dk.obmenex.jobindex.ui.components.JixButton) bindings[6]
        , (dk.obmenex.jobindex.ui.components.JixButton) bindings[5]
        , (android.widget.TextView) bindings[1]
        );
    // container is the root, so this clears the root tag before setRootTag stores this binding.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment replaces the all-ones initial value.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
      // Every id is reported as set, although nothing is stored.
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
        // Clearing the bit ends the rebind; there are no views to update.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
