/*
 * View binding for jix_add_button. The layout's views are inflated straight into a caller-supplied
 * parent, so that parent, not a view of its own, serves as the binding's root. bind needs one
 * TextView with id text_view and throws a NullPointerException naming the missing id when it is
 * absent.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;

public final class JixAddButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView textView;

  private JixAddButtonBinding(@NonNull View rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static JixAddButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory because the inflated views are added directly into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.jix_add_button, parent);
    // Binds against parent, so getRoot returns the parent.
    return bind(parent);
  }

  @NonNull
  public static JixAddButtonBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: break skips to the error path while id still holds the id that failed.
    missingId: {
      id = R.id.text_view;
      // Searches the root's descendants, not the root itself.
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new JixAddButtonBinding(rootView, textView);
    }
    // getResourceName gives the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
