/*
 * Concrete binding for the checkbox layout that maps isChecked to the checkmark's visibility.
 * setIsChecked or setVariable stores the value and sets dirty bit 0, and invalidateAll sets bit 1.
 * Either one schedules executeBindings, which snapshots and clears the flags under the lock and
 * then updates the view. The root container and the checkmark are found by layout tags, and the
 * other three views by id.
 */
package dk.obmenex.jobindex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import dk.obmenex.jobindex.BR;
import dk.obmenex.jobindex.R;

public class JixBigAssCheckboxBindingImpl extends JixBigAssCheckboxBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 1 is missing from this table because the checkmark is located by its tag, not by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.jix_big_ass_checkbox_icon, 2);
    sViewsWithIds.put(R.id.jix_big_ass_checkbox_header, 3);
    sViewsWithIds.put(R.id.jix_big_ass_checkbox_text, 4);
  }

  public JixBigAssCheckboxBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots: the root in slot 0, the tagged checkmark in slot 1 and the three id entries in
    // slots 2 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private JixBigAssCheckboxBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[4]
        );
    // Both views found by tag have that tag cleared once mapping is done.
    this.jixBigAssCheckboxCheckmark.setTag(null);
    this.jixBigAssCheckboxContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 stands for a full invalidation; executeBindings tests it together with bit 0
        // through the mask 0x3.
        mDirtyFlags = 0x2L;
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
    // Other ids return false. A null variable throws
    // NullPointerException when unboxed.
    if (BR.isChecked == variableId) {
      setIsChecked((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setIsChecked(boolean IsChecked) {
    this.mIsChecked = IsChecked;
    synchronized(this) {
      // The OR keeps any bit already pending, so a set right after invalidateAll leaves 0x3.
      mDirtyFlags |= 0x1L;
    }
    // notifyPropertyChanged informs observers of this binding, while requestRebind schedules the
    // view update.
    notifyPropertyChanged(BR.isChecked);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and reset together under the lock, so a setter running after this point
    // marks a fresh rebind instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean isChecked = mIsChecked;
    int androidxDatabindingViewDataBindingSafeUnboxIsChecked0 = 0;

    if ((dirtyFlags & 0x3L) != 0) {
      if (isChecked) {
          dirtyFlags |= 0x8L;
      }
      else {
          dirtyFlags |= 0x4L;
      }
      // 0 and 8 are View.VISIBLE and View.GONE: checked shows the checkmark, and unchecked removes
      // it from layout. For example, the first pass after construction sees dirtyFlags 0x2 and the
      // default false, passes the 0x3 mask and sets GONE.
      androidxDatabindingViewDataBindingSafeUnboxIsChecked0 = ((isChecked) ? (0) : (8));
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.jixBigAssCheckboxCheckmark.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsChecked0);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
    flag 0 (0x1L): isChecked
    flag 1 (0x2L): null
    flag 2 (0x4L): isChecked ? View.VISIBLE : View.GONE (false branch)
    flag 3 (0x8L): isChecked ? View.VISIBLE : View.GONE (true branch)
    flag mapping end*/
}
