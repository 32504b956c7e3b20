/*
 * Holds direct references to the two child views of the round-icon layout, a background view and
 * an icon image, found by id. inflate adds the layout's content straight into a required parent
 * and then binds that parent, so both views are searched below it. bind throws with the resource
 * name of the first id it cannot find.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;

public final class JixRoundIconBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View jixRoundIconBackground;

  @NonNull
  public final ImageView jixRoundIconIcon;

  private JixRoundIconBinding(@NonNull View rootView, @NonNull View jixRoundIconBackground,
      @NonNull ImageView jixRoundIconIcon) {
    this.rootView = rootView;
    this.jixRoundIconBackground = jixRoundIconBackground;
    this.jixRoundIconIcon = jixRoundIconIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static JixRoundIconBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is inflated into it and the parent itself becomes
    // the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.jix_round_icon, parent);
    return bind(parent);
  }

  @NonNull
  public static JixRoundIconBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block exits at the first missing view, and id still holds that view's id for
    // the error message.
    missingId: {
      id = R.id.jix_round_icon_background;
      View jixRoundIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (jixRoundIconBackground == null) {
        break missingId;
      }

      id = R.id.jix_round_icon_icon;
      ImageView jixRoundIconIcon = ViewBindings.findChildViewById(rootView, id);
      if (jixRoundIconIcon == null) {
        break missingId;
      }

      return new JixRoundIconBinding(rootView, jixRoundIconBackground, jixRoundIconIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
