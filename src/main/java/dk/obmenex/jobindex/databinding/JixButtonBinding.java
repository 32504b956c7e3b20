/*
 * View binding for the jix_button layout, which is inflated straight into an existing parent
 * instead of returning a root of its own. inflate adds the layout's views to parent, then bind
 * finds the loading spinner and the text view by id beneath parent. bind checks the ids in a fixed
 * order and throws a NullPointerException naming the first one that is missing.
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
import dk.obmenex.jobindex.ui.components.JixLoadingSpinner;

public final class JixButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final JixLoadingSpinner jixButtonLoading;

  @NonNull
  public final TextView jixButtonText;

  private JixButtonBinding(@NonNull View rootView, @NonNull JixLoadingSpinner jixButtonLoading,
      @NonNull TextView jixButtonText) {
    this.rootView = rootView;
    this.jixButtonLoading = jixButtonLoading;
    this.jixButtonText = jixButtonText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static JixButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check is needed because the layout's views are always attached into parent and
    // then bound through it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.jix_button, parent);
    // Binds against parent, so getRoot returns the caller's parent, not a view from the layout.
    return bind(parent);
  }

  @NonNull
  public static JixButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.jix_button_loading;
      JixLoadingSpinner jixButtonLoading = ViewBindings.findChildViewById(rootView, id);
      if (jixButtonLoading == null) {
        break missingId;
      }

      id = R.id.jix_button_text;
      TextView jixButtonText = ViewBindings.findChildViewById(rootView, id);
      if (jixButtonText == null) {
        break missingId;
      }

      return new JixButtonBinding(rootView, jixButtonLoading, jixButtonText);
    }
    // id still holds the lookup that failed. For example, if the spinner was found but the text
    // view was not, the message names jix_button_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
