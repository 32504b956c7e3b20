/*
 * Declares the typed child views and two nullable Boolean bindable values for the contact status
 * box layout, leaving the setters abstract for the generated implementation. Every static inflate
 * and bind overload passes this layout's resource id to the ViewDataBinding helpers, using
 * DataBindingUtil's default component when none is given. Callers set menuIsOpen and
 * contactAllowed through the setters, and the implementation turns them into icons, text and card
 * state on the next rebind.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.JixRoundIcon;

public abstract class ContactStatusInfoBoxBinding extends ViewDataBinding {
  @NonNull
  public final JixRoundIcon arrowDownIcon;

  @NonNull
  public final TextView text;

  @NonNull
  public final ImageView visibilityIcon;

  /**
   * Both values may be null, and the getters return them as stored, null included.
   */
  @Bindable
  protected Boolean mMenuIsOpen;

  @Bindable
  protected Boolean mContactAllowed;

  protected ContactStatusInfoBoxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JixRoundIcon arrowDownIcon, TextView text, ImageView visibilityIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowDownIcon = arrowDownIcon;
    this.text = text;
    this.visibilityIcon = visibilityIcon;
  }

  public abstract void setMenuIsOpen(@Nullable Boolean menuIsOpen);

  @Nullable
  public Boolean getMenuIsOpen() {
    return mMenuIsOpen;
  }

  public abstract void setContactAllowed(@Nullable Boolean contactAllowed);

  @Nullable
  public Boolean getContactAllowed() {
    return mContactAllowed;
  }

  @NonNull
  public static ContactStatusInfoBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the deprecated overload below lets a caller pass one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactStatusInfoBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContactStatusInfoBoxBinding>inflateInternal(inflater, R.layout.contact_status_info_box, root, attachToRoot, component);
  }

  @NonNull
  public static ContactStatusInfoBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactStatusInfoBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is inflated unattached.
    return ViewDataBinding.<ContactStatusInfoBoxBinding>inflateInternal(inflater, R.layout.contact_status_info_box, null, false, component);
  }

  @NonNull
  public static ContactStatusInfoBoxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactStatusInfoBoxBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view already inflated from contact_status_info_box.
    return (ContactStatusInfoBoxBinding)bind(component, view, R.layout.contact_status_info_box);
  }
}
