/*
 * Concrete binding that turns the content string into view state. Empty or null content shows
 * mboundView1 and hides mboundView2. Non-empty content does the reverse and writes the text into
 * mboundView3. setContent stores the value, sets flag 0x1 and requests a rebind, while
 * invalidateAll sets flag 0x2. executeBindings takes and clears the flags under the lock, then
 * applies the visibilities and text whenever either flag is set.
 */
package dk.obmenex.jobindex.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.obmenex.jobindex.BR;
import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.JixRoundIcon;

public class JixCardButtonBindingImpl extends JixCardButtonBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Ids fill slots 4 and 5, and slots 0 to 3 hold the layout's other bound views, so mapBindings
    // gets 6 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.jix_card_button_text, 4);
    sViewsWithIds.put(R.id.jix_card_button_content_icon, 5);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView1;
  @NonNull
  private final ConstraintLayout mboundView2;
  @NonNull
  private final TextView mboundView3;

  public JixCardButtonBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private JixCardButtonBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (JixRoundIcon) bindings[5]
        , (TextView) bindings[4]
        );
    this.jixCardButtonContainer.setTag(null);
    // Slots 1 to 3 are not in the id map, so they are kept in private fields rather than exposed.
    this.mboundView1 = (RelativeLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (ConstraintLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting only 0x2 is enough, because executeBindings treats either of the two low bits as
        // a full refresh.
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

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false, and a non-String value throws ClassCastException.
    if (BR.content == variableId) {
      setContent((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setContent(@Nullable String Content) {
    this.mContent = Content;
    synchronized(this) {
        // OR-ing keeps any pending 0x2 bit from invalidateAll instead of overwriting it.
        mDirtyFlags |= 0x1L;
    }
    // Observers of the content property are notified before the rebind that updates the views is
    // scheduled.
    notifyPropertyChanged(BR.content);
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
      // Copies and clears the flags under the lock. A setContent that races with this call sets a
      // fresh bit and so triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // mContent is read after the flags are cleared, so a value set afterwards is picked up on the
    // next pass.
    java.lang.String content = mContent;
    int emptyContentVisibility = 0;
    int contentVisibility = 0;

    // 0x3 covers content (0x1) and the invalidateAll bit (0x2). With neither set, no view is
    // touched.
    if ((dirtyFlags & 0x3L) != 0) {
        boolean contentEmpty = TextUtils.isEmpty(content);
        if (contentEmpty) {
            dirtyFlags |= 0x8L | 0x20L;
        } else {
            dirtyFlags |= 0x4L | 0x10L;
        }
        // the placeholder is shown only while there is no content
        emptyContentVisibility = contentEmpty ? View.VISIBLE : View.GONE;
        contentVisibility = contentEmpty ? View.GONE : View.VISIBLE;
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // For null or "" content, mboundView1 is VISIBLE and mboundView2 is GONE. For "Hi",
        // mboundView1 is GONE and mboundView2 is VISIBLE with mboundView3 showing "Hi".
        this.mboundView1.setVisibility(emptyContentVisibility);
        this.mboundView2.setVisibility(contentVisibility);
        // The text is set on every refresh, including when content is empty.
        TextViewBindingAdapter.setText(this.mboundView3, content);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): content
      flag 1 (0x2L): null
    flag mapping end*/
}
