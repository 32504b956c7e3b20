/*
 * Applies isEnabled to the root LinearLayout. True gives alpha 1.0 and clickable; false or null
 * gives alpha 0.4 and not clickable. setIsEnabled sets dirty bit 0x1 and invalidateAll sets 0x2.
 * executeBindings updates the view when either bit is set, after copying and clearing the flags
 * under the lock.
 */
package dk.obmenex.jobindex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.BR;

public class GoogleSigninButtonBindingImpl extends GoogleSigninButtonBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No id'd views, so mapBindings fills only slot 0 with the root.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public GoogleSigninButtonBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private GoogleSigninButtonBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-invalidate bit. executeBindings tests the mask 0x3, so a full rebind
        // reapplies isEnabled even if the setter was never called (null means disabled).
        mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
    // Only BR.isEnabled is handled. Any other id returns false, telling the caller the variable
    // does not belong to this binding.
    if (BR.isEnabled == variableId) {
      // A non-Boolean variable throws ClassCastException here.
      setIsEnabled((Boolean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setIsEnabled(@Nullable Boolean IsEnabled) {
    this.mIsEnabled = IsEnabled;
    synchronized(this) {
      // OR rather than assignment, so a pending 0x2 from invalidateAll survives until the next
      // executeBindings.
      mDirtyFlags |= 0x1L;
    }
    // Notifies property observers of this binding before the view rebind is scheduled.
    notifyPropertyChanged(BR.isEnabled);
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
        // Copy and clear under the lock. A setter that runs during this pass sets bits for the
        // next pass, so its change is not lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        Boolean isEnabled = mIsEnabled;
        float viewAlpha = 0.0f;
        boolean viewClickable = false;
        boolean androidInsteadOfTrue = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // read isEnabled
                androidInsteadOfTrue = androidx.databinding.ViewDataBinding.safeUnbox(isEnabled);
            // Records the chosen branch (0x8 enabled, 0x4 disabled) only in the local copy;
            // mDirtyFlags is not touched.
            if((dirtyFlags & 0x3L) != 0) {
                if(androidInsteadOfTrue) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read isEnabled ? 1.0f : 0.4f
                viewAlpha = (androidInsteadOfTrue) ? (1.0f) : (0.4f);
                // read isEnabled
                viewClickable = androidInsteadOfTrue;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // View.setAlpha exists only from API 11, so older builds keep their alpha and only
            // clickability changes.
            if (getBuildSdkInt() >= 11) {
                this.mboundView0.setAlpha(viewAlpha);
            }
            this.mboundView0.setClickable(viewClickable);
        }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): isEnabled
      flag 1 (0x2L): null
      flag 2 (0x4L): isEnabled ? 1.0f : 0.4f
      flag 3 (0x8L): isEnabled ? 1.0f : 0.4f
    flag mapping end*/
}
