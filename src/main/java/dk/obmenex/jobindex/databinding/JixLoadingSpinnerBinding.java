/*
 * Wraps the loading-spinner layout, a ConstraintLayout root holding one ImageView icon, so callers
 * get the icon as a typed field. inflate builds the tree, optionally adds it to a parent, and
 * passes the root to bind. bind looks the icon up among the root's children and throws with its
 * resource name if it is absent.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;

public final class JixLoadingSpinnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView loadingSpinnerIcon;

  private JixLoadingSpinnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView loadingSpinnerIcon) {
    this.rootView = rootView;
    this.loadingSpinnerIcon = loadingSpinnerIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JixLoadingSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params, so the caller must add
    // getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JixLoadingSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so parent only supplies layout params. The view is added below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.jix_loading_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JixLoadingSpinnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading_spinner_icon;
      ImageView loadingSpinnerIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinnerIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, the type getRoot
      // returns.
      return new JixLoadingSpinnerBinding((ConstraintLayout) rootView, loadingSpinnerIcon);
    }
    // id still holds loading_spinner_icon, the only lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
