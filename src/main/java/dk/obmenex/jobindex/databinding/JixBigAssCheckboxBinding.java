/*
 * Holds typed references to the five views of the jix_big_ass_checkbox layout plus one bindable
 * variable, isChecked, and offers static factories that return a bound instance. Writes to the
 * variable go through the abstract setIsChecked, which the concrete subclass implements to
 * schedule a rebind; getIsChecked only reads the stored field. The default-component inflate and
 * bind overloads forward to deprecated ones that call the ViewDataBinding helpers, and those
 * helpers create the subclass for the layout.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

public abstract class JixBigAssCheckboxBinding extends ViewDataBinding {
  @NonNull
  public final ImageView jixBigAssCheckboxCheckmark;

  @NonNull
  public final ConstraintLayout jixBigAssCheckboxContainer;

  @NonNull
  public final TextView jixBigAssCheckboxHeader;

  @NonNull
  public final ImageView jixBigAssCheckboxIcon;

  @NonNull
  public final TextView jixBigAssCheckboxText;

  /**
   * Stays false until setIsChecked or setVariable writes it; the subclass writes this field
   * directly, and reading it never triggers a rebind.
   */
  @Bindable
  protected boolean mIsChecked;

  protected JixBigAssCheckboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView jixBigAssCheckboxCheckmark, ConstraintLayout jixBigAssCheckboxContainer,
      TextView jixBigAssCheckboxHeader, ImageView jixBigAssCheckboxIcon,
      TextView jixBigAssCheckboxText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jixBigAssCheckboxCheckmark = jixBigAssCheckboxCheckmark;
    this.jixBigAssCheckboxContainer = jixBigAssCheckboxContainer;
    this.jixBigAssCheckboxHeader = jixBigAssCheckboxHeader;
    this.jixBigAssCheckboxIcon = jixBigAssCheckboxIcon;
    this.jixBigAssCheckboxText = jixBigAssCheckboxText;
  }

  /**
   * The subclass stores the value, marks it dirty and requests a rebind, so the views change on a
   * later pass, not during this call.
   */
  public abstract void setIsChecked(boolean isChecked);

  /**
   * Returns the last value written, even if the views have not been rebound yet.
   */
  public boolean getIsChecked() {
    return mIsChecked;
  }

  @NonNull
  public static JixBigAssCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A new binding starts with isChecked false until a caller sets it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JixBigAssCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<JixBigAssCheckboxBinding>inflateInternal(inflater, R.layout.jix_big_ass_checkbox, parent, attachToParent, component);
  }

  @NonNull
  public static JixBigAssCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent and no attachment, the caller must add the root to a hierarchy.
   */
  @NonNull
  @Deprecated
  public static JixBigAssCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<JixBigAssCheckboxBinding>inflateInternal(inflater, R.layout.jix_big_ass_checkbox, null, false, component);
  }

  public static JixBigAssCheckboxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view is the root of jix_big_ass_checkbox.
   */
  @Deprecated
  public static JixBigAssCheckboxBinding bind(@NonNull View view, @Nullable Object component) {
    return (JixBigAssCheckboxBinding)bind(component, view, R.layout.jix_big_ass_checkbox);
  }
}
