/*
 * View binding for jix_add_inline, which follows the same pattern as jix_add_button. Its views are
 * inflated into a required parent, and that parent becomes the root. The binding holds the one
 * required TextView, text_view. bind throws a NullPointerException carrying the id's resource name
 * when the view is missing.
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

public final class JixAddInlineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView textView;

  private JixAddInlineBinding(@NonNull View rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static JixAddInlineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check, because a null parent cannot hold the inflated views that bind then
    // searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.jix_add_inline, parent);
    // getRoot returns this parent, not a view from the layout.
    return bind(parent);
  }

  @NonNull
  public static JixAddInlineBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: break jumps past the return to the missing-view error, with id still set.
    missingId: {
      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new JixAddInlineBinding(rootView, textView);
    }
    // Turns the failing id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
