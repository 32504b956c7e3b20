/*
 * Concrete chooser-row binding that finds the row's views once at construction and binds nothing
 * afterwards. mapBindings fills a five-slot array, using the ID table for slots 1 to 4 and the
 * root's tag for slot 0. The constructor hands those slots to the parent's typed fields. A
 * lock-guarded dirty flag still records whether a rebind was requested, but executeBindings only
 * clears it.
 */
package dk.obmenex.jobindex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.JixBadge;

public class JixInputDialogChooserItemBindingImpl extends JixInputDialogChooserItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0, itemContainer, is not listed because it is the root and is found through its tag.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.text, 1);
    sViewsWithIds.put(R.id.badge, 2);
    sViewsWithIds.put(R.id.selected_icon, 3);
    sViewsWithIds.put(R.id.separator, 4);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public JixInputDialogChooserItemBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 slots: the root at 0 plus the four IDs mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private JixInputDialogChooserItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (JixBadge) bindings[2]
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[3]
        , (View) bindings[4]
        , (TextView) bindings[1]
        );
    // Drops the lookup tag from the root container once it has been mapped.
    this.itemContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Returns true from construction until the first executeBindings, because invalidateAll leaves
   * bit 0 set.
   */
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
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
