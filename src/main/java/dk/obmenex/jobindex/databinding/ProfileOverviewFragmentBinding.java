/*
 * Holds typed references to three child views of the profile_overview_fragment layout: a
 * ContactStatusInfoBox, a LinearLayout and a FragmentContainerView, all under a CoordinatorLayout
 * root. Both inflate overloads inflate the layout and funnel into bind. bind looks up each id in
 * turn and throws a NullPointerException naming the first one missing, so a returned binding never
 * has a null field.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.ContactStatusInfoBox;

public final class ProfileOverviewFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ContactStatusInfoBox contactInfo;

  @NonNull
  public final LinearLayout container;

  /**
   * The binding holds only the container view. The fragment shown inside it belongs to the
   * fragment machinery, not to this class.
   */
  @NonNull
  public final FragmentContainerView overviewFragment;

  /**
   * Private and reachable only through bind, which passes it the root cast to CoordinatorLayout
   * plus the three views found.
   */
  private ProfileOverviewFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContactStatusInfoBox contactInfo, @NonNull LinearLayout container,
      @NonNull FragmentContainerView overviewFragment) {
    this.rootView = rootView;
    this.contactInfo = contactInfo;
    this.container = container;
    this.overviewFragment = overviewFragment;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root rather than the parent.
    // The optional addView then attaches it by hand.
    View root = inflater.inflate(R.layout.profile_overview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileOverviewFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Checks contactInfo, then container, then overview_fragment. If several are absent, the
    // exception names whichever comes first in that order.
    missingId: {
      id = R.id.contactInfo;
      ContactStatusInfoBox contactInfo = ViewBindings.findChildViewById(rootView, id);
      if (contactInfo == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.overview_fragment;
      FragmentContainerView overviewFragment = ViewBindings.findChildViewById(rootView, id);
      if (overviewFragment == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout throws ClassCastException here, after all three
      // lookups have passed.
      return new ProfileOverviewFragmentBinding((CoordinatorLayout) rootView, contactInfo, container,
          overviewFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the int id into its resource name so the message says which view is
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
