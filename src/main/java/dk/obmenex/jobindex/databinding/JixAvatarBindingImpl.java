/*
 * Concrete binding for the avatar layout: it locates four views with mapBindings, hands them to
 * the base constructor and tracks a single dirty flag. The layout has no variables, so its binding
 * work amounts to clearing that flag.
 */
package dk.obmenex.jobindex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import dk.obmenex.jobindex.R;

public class JixAvatarBindingImpl extends JixAvatarBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  /**
   * The shadow, image and edit icon take slots 1 to 3; slot 0 holds the root container, which is
   * located by its tag.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.avatar_shadow_view, 1);
    sViewsWithIds.put(R.id.avatar_image_view, 2);
    sViewsWithIds.put(R.id.avatar_edit_icon, 3);
  }

  public JixAvatarBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root plus the three id entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private JixAvatarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base parameter order, so slots are read out of sequence: the edit icon
    // is slot 3 and the container is slot 0.
    super(bindingComponent, root, 0
        , (dk.obmenex.jobindex.ui.components.JixRoundIcon) bindings[3]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    // Removes the lookup tag from the root container before setRootTag records this binding on it;
    // invalidateAll then schedules a first pass that clears the dirty flag.
    this.jixAvatarContainer.setTag(null);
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
