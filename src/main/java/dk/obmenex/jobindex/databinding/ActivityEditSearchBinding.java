/*
 * Binds the edit-search screen by looking up required child views by id. bind checks each id in a
 * fixed order and either returns a binding holding every view or throws an exception naming the
 * first one not found. Both inflate overloads inflate the layout and then call bind. The
 * DrawerLayout root is returned by getRoot and is also exposed as menuDrawerLayout.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dk.obmenex.jobindex.R;

/**
 * Instances come only from bind, so every public field is a non-null view found under the root.
 */
public final class ActivityEditSearchBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout activityLoaded;

  @NonNull
  public final ViewStub activityLoading;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FloatingActionButton fabPerformSearch;

  @NonNull
  public final DrawerLayout menuDrawerLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private because bind has already checked every argument for null before calling it.
   */
  private ActivityEditSearchBinding(@NonNull DrawerLayout rootView,
      @NonNull FrameLayout activityLoaded, @NonNull ViewStub activityLoading,
      @NonNull AppBarLayout appbar, @NonNull CoordinatorLayout coordinator,
      @NonNull FloatingActionButton fabPerformSearch, @NonNull DrawerLayout menuDrawerLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activityLoaded = activityLoaded;
    this.activityLoading = activityLoading;
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.fabPerformSearch = fabPerformSearch;
    this.menuDrawerLayout = menuDrawerLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, then attaches through
    // addView, so the parent still supplies layout parameters. A true attachToParent therefore
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so when a break leaves the block, id names the view
    // that was not found. For example, a layout without the toolbar breaks with id = R.id.toolbar,
    // and the exception reports that name.
    missingId: {
      id = R.id.activity_loaded;
      FrameLayout activityLoaded = ViewBindings.findChildViewById(rootView, R.id.activity_loaded);
      if (activityLoaded == null) {
        break missingId;
      }

      id = R.id.activity_loading;
      ViewStub activityLoading = ViewBindings.findChildViewById(rootView, R.id.activity_loading);
      if (activityLoading == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, R.id.coordinator);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.fab_perform_search;
      FloatingActionButton fabPerformSearch = ViewBindings.findChildViewById(rootView, R.id.fab_perform_search);
      if (fabPerformSearch == null) {
        break missingId;
      }

      // The menu drawer is the root itself, so it is cast instead of looked up; a root that is not
      // a DrawerLayout fails here with a ClassCastException.
      DrawerLayout menuDrawerLayout = (DrawerLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityEditSearchBinding((DrawerLayout) rootView, activityLoaded,
          activityLoading, appbar, coordinator, fabPerformSearch, menuDrawerLayout, toolbar);
    }
    // Produces the full resource name, for example "dk.obmenex.jobindex:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // This line is reached only through a break, so every call either returns a complete binding
    // or throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
