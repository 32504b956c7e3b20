/*
 * Concrete input dialog binding. It locates the dialog's views once at construction and, on the
 * first binding pass, applies its one fixed setting: four lines for the text field. mapBindings
 * fills a ten-slot array from the ID table plus two tagged slots, and the constructor passes those
 * slots to the parent's typed fields. A dirty-flag word guarded by the instance lock records a
 * pending rebind: invalidateAll sets it and requests a rebind, and executeBindings reads and
 * clears it before acting. No variables or observable fields are tracked.
 */
package dk.obmenex.jobindex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.JixButton;
import dk.obmenex.jobindex.ui.components.JixRoundIcon;
import dk.obmenex.jobindex.ui.components.JixTextField;

public class JixInputDialogBindingImpl extends JixInputDialogBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view ID to its slot in the bindings array. Slots 0 (container) and 1 (textInput) are
   * not listed, so they must be found from their layout tags instead.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.delete_button, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.cancel_button, 4);
    sViewsWithIds.put(R.id.top_barrier, 5);
    sViewsWithIds.put(R.id.date_input, 6);
    sViewsWithIds.put(R.id.chooser_input_scroll_view, 7);
    sViewsWithIds.put(R.id.chooser_input, 8);
    sViewsWithIds.put(R.id.save_button, 9);
  }

  /**
   * Starts with every bit set. The constructor's invalidateAll then narrows it to bit 0, the only
   * flag this class tests.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public JixInputDialogBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 10 is the slot count, one more than the highest index in the ID table (9, save_button).
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private JixInputDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 0 local fields, which matches onFieldChange observing nothing.
    super(bindingComponent, root, 0
        , (JixRoundIcon) bindings[4]
        , (LinearLayout) bindings[8]
        , (ScrollView) bindings[7]
        , (ConstraintLayout) bindings[0]
        , (DatePicker) bindings[6]
        , (JixRoundIcon) bindings[2]
        , (JixButton) bindings[9]
        , (JixTextField) bindings[1]
        , (TextView) bindings[3]
        , (Barrier) bindings[5]
        );
    // Clears the tags that marked these two views for lookup, so they do not stay on the views.
    this.container.setTag(null);
    this.textInput.setTag(null);
    setRootTag(root);
    // Sets bit 0 and requests a rebind, so the text field gets its line count on the first
    // executeBindings.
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
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing the flags under the lock means a concurrent invalidateAll is either
    // handled now or left set for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: after construction the flags are 1, so the first pass calls setLines(4). A second
    // pass sees 0 and does nothing until invalidateAll sets bit 0 again.
    if ((dirtyFlags & 0x1L) != 0) {
      this.textInput.setLines(4);
    }
  }
}
