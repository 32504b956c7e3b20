/*
 * Wraps an inflated category row, looking up its three text views once and exposing them as final
 * fields alongside the RelativeLayout root. inflate builds the views and passes them to bind,
 * which either returns a complete binding or throws, naming the first view it could not find.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;

/**
 * A view binding for the {@code categorylayout} layout resource.
 */
public final class CategorylayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  private CategorylayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView count,
      @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.count = count;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategorylayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategorylayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row itself rather than the parent, so bind
    // always sees the row. Attaching is done afterwards by hand, which throws NullPointerException
    // if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.categorylayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategorylayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the missing view's id for the
    // message. Lookups run in the order count, description, title, so only the first missing view
    // is reported.
    missingId: {
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new CategorylayoutBinding((RelativeLayout) rootView, count, description, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
