/*
 * Concrete binding for the bottom-sheet row, which has no bindable variables. It maps the layout's
 * views into an array and hands them to the abstract parent. Its rebind cycle only clears a dirty
 * flag. The constructor calls invalidateAll, which sets flag 0x1 and requests a rebind.
 * executeBindings later resets the flags to zero without touching any view.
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

public class JixBottomSheetItemBindingImpl extends JixBottomSheetItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slot 0 is the root container and these
    // ids fill slots 1 to 4, which is why mapBindings is asked for 5 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.leftIcon, 1);
    sViewsWithIds.put(R.id.text, 2);
    sViewsWithIds.put(R.id.right_icon, 3);
    sViewsWithIds.put(R.id.divider, 4);
  }

  public JixBottomSheetItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private JixBottomSheetItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local observable fields, because nothing in this layout is observed.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (View) bindings[4]
        , (ImageView) bindings[1]
        , (View) bindings[3]
        , (TextView) bindings[2]
        );
    // Resets the container's tag to null before setRootTag stores this binding on the root.
    this.container.setTag(null);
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

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Nonzero flags mean a rebind is still owed. The field starts with all bits set, so this
        // returns true until the first executeBindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any id and value, stores nothing and reports true.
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
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
