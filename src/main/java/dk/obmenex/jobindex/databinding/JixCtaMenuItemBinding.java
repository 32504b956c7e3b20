/*
 * View binding for the jix_cta_menu_item layout, inflated directly into a parent the caller
 * supplies. inflate attaches the layout's views to parent and then binds against parent, so
 * getRoot returns that parent. bind looks up header, left icon, notification, right icon and text
 * in that order. It stops at the first one missing and throws a NullPointerException that names
 * its resource.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.JixRoundIcon;

public final class JixCtaMenuItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final JixRoundIcon leftIcon;

  @NonNull
  public final TextView notification;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView text;

  private JixCtaMenuItemBinding(@NonNull View rootView, @NonNull TextView header,
      @NonNull JixRoundIcon leftIcon, @NonNull TextView notification,
      @NonNull ImageView rightIcon, @NonNull TextView text) {
    this.rootView = rootView;
    this.header = header;
    this.leftIcon = leftIcon;
    this.notification = notification;
    this.rightIcon = rightIcon;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static JixCtaMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Needed because the layout's views are always attached into parent and then bound through it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.jix_cta_menu_item, parent);
    // Binding to parent rather than to an inflated root means getRoot is the parent itself.
    return bind(parent);
  }

  @NonNull
  public static JixCtaMenuItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.left_icon;
      // The lookup is generic, so a view of another type under this id fails with
      // ClassCastException at this assignment.
      JixRoundIcon leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.notification;
      TextView notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new JixCtaMenuItemBinding(rootView, header, leftIcon, notification, rightIcon, text);
    }
    // id holds the last id tried. For example, if header and left_icon were found but notification
    // was not, the message names notification.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
