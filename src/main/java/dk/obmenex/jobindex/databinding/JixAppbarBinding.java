/*
 * View binding for jix_appbar. The AppBarLayout root is also exposed as jixAppbarContainer, and
 * one JixToolbar child, toolbar, is required. inflate adds the root to parent itself only when
 * asked. bind throws NullPointerException naming the toolbar id when the toolbar is missing.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.JixToolbar;

public final class JixAppbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout jixAppbarContainer;

  @NonNull
  public final JixToolbar toolbar;

  private JixAppbarBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout jixAppbarContainer, @NonNull JixToolbar toolbar) {
    this.rootView = rootView;
    this.jixAppbarContainer = jixAppbarContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JixAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JixAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; attaching happens below.
    View root = inflater.inflate(R.layout.jix_appbar, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JixAppbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not an AppBarLayout throws ClassCastException.
      AppBarLayout jixAppbarContainer = (AppBarLayout) rootView;
      id = R.id.toolbar;
      // Looks for the toolbar among the root's descendants.
      JixToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new JixAppbarBinding((AppBarLayout) rootView, jixAppbarContainer, toolbar);
    }
    // Converts the toolbar id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
