/*
 * Declares the binding for fragment_cv_contact_thread_item, exposing eight views of a message row
 * and two nullable Boolean variables, isCompact and enableCompact. The constructor stores the
 * views it is given. The setters are abstract, so the implementing subclass decides how the flags
 * reach the views, and the getters return the last value stored or null. Instances come from the
 * inflate overloads or from bind on an existing view. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import dk.obmenex.jobindex.R;

/**
 * Binding for fragment_cv_contact_thread_item: one message of a CV contact thread, which can be
 * collapsed to its first line.
 */
public abstract class FragmentCvContactThreadItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cvContactItem;

  @NonNull
  public final TextView messageContent;

  @NonNull
  public final TextView messageDate;

  @NonNull
  public final TextView messageSender;

  @NonNull
  public final TextView senderCompanyName;

  /**
   * A CircleImageView from the de.hdodenhof circleimageview library, which draws its image cropped
   * to a circle.
   */
  @NonNull
  public final CircleImageView senderPhoto;

  /**
   * Held as a public field, so callers can attach listeners to it directly.
   */
  @NonNull
  public final LinearLayout toggleCompact;

  @NonNull
  public final TextView typeMessage;

  /**
   * Boxed, so it is null before setIsCompact is called and can be set back to null.
   */
  @Bindable
  protected Boolean mIsCompact;

  /**
   * Separate from isCompact: either value can change without the other, and both start as null.
   */
  @Bindable
  protected Boolean mEnableCompact;

  protected FragmentCvContactThreadItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cvContactItem, TextView messageContent,
      TextView messageDate, TextView messageSender, TextView senderCompanyName,
      CircleImageView senderPhoto, LinearLayout toggleCompact, TextView typeMessage) {
    // Each view is stored as given in a final field.
    super(_bindingComponent, _root, _localFieldCount);
    this.cvContactItem = cvContactItem;
    this.messageContent = messageContent;
    this.messageDate = messageDate;
    this.messageSender = messageSender;
    this.senderCompanyName = senderCompanyName;
    this.senderPhoto = senderPhoto;
    this.toggleCompact = toggleCompact;
    this.typeMessage = typeMessage;
  }

  public abstract void setIsCompact(@Nullable Boolean isCompact);

  @Nullable
  public Boolean getIsCompact() {
    return mIsCompact;
  }

  public abstract void setEnableCompact(@Nullable Boolean enableCompact);

  @Nullable
  public Boolean getEnableCompact() {
    return mEnableCompact;
  }

  @NonNull
  public static FragmentCvContactThreadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCvContactThreadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false returns the view unattached, with root used only for layout parameters.
    return ViewDataBinding.<FragmentCvContactThreadItemBinding>inflateInternal(inflater, R.layout.fragment_cv_contact_thread_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCvContactThreadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCvContactThreadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean no parent layout parameters apply.
    return ViewDataBinding.<FragmentCvContactThreadItemBinding>inflateInternal(inflater, R.layout.fragment_cv_contact_thread_item, null, false, component);
  }

  public static FragmentCvContactThreadItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCvContactThreadItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding found for the view under fragment_cv_contact_thread_item.
    return (FragmentCvContactThreadItemBinding)bind(component, view, R.layout.fragment_cv_contact_thread_item);
  }
}
