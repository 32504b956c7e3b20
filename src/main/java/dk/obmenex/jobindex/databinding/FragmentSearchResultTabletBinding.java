/*
 * Wraps the fragment_search_result_tablet layout as a view binding that exposes its LinearLayout
 * root and the appetizer_container FrameLayout. bind looks up the child by id and builds the
 * binding only when the child is found. Otherwise it throws with the missing id's resource name.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;

public final class FragmentSearchResultTabletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout appetizerContainer;

  private FragmentSearchResultTabletBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout appetizerContainer) {
    this.rootView = rootView;
    this.appetizerContainer = appetizerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_result_tablet, parent, false);
    // Inflation never attaches the view itself. The parent gets the view only through addView when
    // attachToParent is true, and a null parent then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultTabletBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break past the return to the error path. A successful
    // lookup returns from inside the block.
    missingId: {
      id = R.id.appetizer_container;
      FrameLayout appetizerContainer = ViewBindings.findChildViewById(rootView, id);
      if (appetizerContainer == null) {
        break missingId;
      }

      return new FragmentSearchResultTabletBinding((LinearLayout) rootView, appetizerContainer);
    }
    // getResourceName turns the numeric id into its resource name, so the exception names the view
    // that is missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
