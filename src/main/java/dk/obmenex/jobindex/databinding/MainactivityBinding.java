/*
 * Looks up the main activity layout's views and holds them as typed final fields. inflate builds
 * the layout and then calls bind. bind searches the root for each required child by id and either
 * returns a filled instance or throws, naming the first id it could not find. The root itself
 * doubles as the container field, so that one can never be missing.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.JixAppBar;

public final class MainactivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout activityLoaded;

  @NonNull
  public final ViewStub activityLoading;

  @NonNull
  public final JixAppBar appbar;

  @NonNull
  public final BottomNavigationView bottomNavigationMenu;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FloatingActionButton fabPerformSearch;

  private MainactivityBinding(@NonNull ConstraintLayout rootView, @NonNull CoordinatorLayout activityLoaded,
      @NonNull ViewStub activityLoading, @NonNull JixAppBar appbar,
      @NonNull BottomNavigationView bottomNavigationMenu, @NonNull ConstraintLayout container,
      @NonNull FloatingActionButton fabPerformSearch) {
    this.rootView = rootView;
    this.activityLoaded = activityLoaded;
    this.activityLoading = activityLoading;
    this.appbar = appbar;
    this.bottomNavigationMenu = bottomNavigationMenu;
    this.container = container;
    this.fabPerformSearch = fabPerformSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and then added by hand. With attachToParent true the
    // parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.mainactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainactivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this labeled block leaves id
    // pointing at the view that was missing. Lookups run in field order, so only the first missing
    // view is reported.
    missingId: {
      id = R.id.activity_loaded;
      CoordinatorLayout activityLoaded = ViewBindings.findChildViewById(rootView, id);
      if (activityLoaded == null) {
        break missingId;
      }

      id = R.id.activity_loading;
      ViewStub activityLoading = ViewBindings.findChildViewById(rootView, id);
      if (activityLoading == null) {
        break missingId;
      }

      id = R.id.appbar;
      JixAppBar appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_menu;
      BottomNavigationView bottomNavigationMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationMenu == null) {
        break missingId;
      }

      // The container is the root view itself rather than a child, so it needs no lookup or null
      // check. The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.fab_perform_search;
      FloatingActionButton fabPerformSearch = ViewBindings.findChildViewById(rootView, id);
      if (fabPerformSearch == null) {
        break missingId;
      }

      return new MainactivityBinding((ConstraintLayout) rootView, activityLoaded, activityLoading,
          appbar, bottomNavigationMenu, container, fabPerformSearch);
    }
    // Example: if the layout has no appbar, id holds R.id.appbar here, and the message ends with
    // its full resource name in package:id/appbar form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
