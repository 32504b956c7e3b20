/*
 * Gives typed access to a menu row made of a left icon, the row text and three right-side
 * controls: an icon, a label and a switch. inflate adds the layout's views directly to the
 * caller's parent and binds that parent as the root, so getRoot returns the caller's container.
 * bind looks up all five children by ID in a fixed order and stops at the first missing one,
 * naming it in the exception. A constructed instance therefore has every field set and keeps no
 * state beyond the view references.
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
import dk.obmenex.jobindex.ui.components.JixSwitch;

public final class JixMenuItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView rightLabel;

  @NonNull
  public final JixSwitch rightSwitch;

  @NonNull
  public final TextView text;

  /**
   * Private, so instances come only from bind after all five lookups have succeeded.
   */
  private JixMenuItemBinding(@NonNull View rootView, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull TextView rightLabel, @NonNull JixSwitch rightSwitch,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.rightLabel = rightLabel;
    this.rightSwitch = rightSwitch;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static JixMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejected early because parent is both where the views go and the root that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This call returns parent because it attaches; only its side effect is needed here.
    inflater.inflate(R.layout.jix_menu_item, parent);
    return bind(parent);
  }

  @NonNull
  public static JixMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which ID the error names when several views are missing: left_icon,
    // right_icon, right_label, right_switch, then text.
    missingId: {
      id = R.id.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.right_label;
      TextView rightLabel = ViewBindings.findChildViewById(rootView, id);
      if (rightLabel == null) {
        break missingId;
      }

      id = R.id.right_switch;
      JixSwitch rightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rightSwitch == null) {
        break missingId;
      }

      // The search covers only rootView's children and their descendants, so only a text view
      // inside the view passed to bind can match.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new JixMenuItemBinding(rootView, leftIcon, rightIcon, rightLabel, rightSwitch, text);
    }
    // Example: if the switch is absent, id is R.id.right_switch when the block breaks, and the
    // message ends with id/right_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
