/*
 * Holds typed references to the views of the search_results_listing layout, whose root is a
 * SwipeRefreshLayout. inflate always inflates the layout unattached, adds it to the parent only on
 * request, and passes it to bind. bind looks up each required child by id and stops at the first
 * one that is missing, throwing a NullPointerException that names that id's resource. The nested
 * connection-error view is wrapped in its own ViewConnectionErrorBinding.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.util.SwipeRefreshLayout;

public final class SearchResultsListingBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ViewConnectionErrorBinding connectionerror;

  @NonNull
  public final RecyclerView jobsearchResultList;

  @NonNull
  public final LinearLayout noresultserror;

  @NonNull
  public final SwipeRefreshLayout searchresultRefreshlayout;

  private SearchResultsListingBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ViewConnectionErrorBinding connectionerror,
      @NonNull RecyclerView jobsearchResultList, @NonNull LinearLayout noresultserror,
      @NonNull SwipeRefreshLayout searchresultRefreshlayout) {
    this.rootView = rootView;
    this.connectionerror = connectionerror;
    this.jobsearchResultList = jobsearchResultList;
    this.noresultserror = noresultserror;
    this.searchresultRefreshlayout = searchresultRefreshlayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultsListingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultsListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and adds the view by hand below. With attachToParent true and a
    // null parent, the addView call throws.
    View root = inflater.inflate(R.layout.search_results_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultsListingBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up, so that a break out of the block reports the exact
    // view that was missing.
    int id;
    // A labeled block: every break skips the construction and falls through to the throw.
    missingId: {
      id = R.id.connectionerror;
      View connectionerror = ViewBindings.findChildViewById(rootView, id);
      if (connectionerror == null) {
        break missingId;
      }
      ViewConnectionErrorBinding binding_connectionerror = ViewConnectionErrorBinding.bind(connectionerror);

      id = R.id.jobsearch_result_list;
      RecyclerView jobsearchResultList = ViewBindings.findChildViewById(rootView, id);
      if (jobsearchResultList == null) {
        break missingId;
      }

      id = R.id.noresultserror;
      LinearLayout noresultserror = ViewBindings.findChildViewById(rootView, id);
      if (noresultserror == null) {
        break missingId;
      }

      // The root is cast to SwipeRefreshLayout, so a root of any other type fails with
      // ClassCastException rather than the missing-view error.
      SwipeRefreshLayout searchresultRefreshlayout = (SwipeRefreshLayout) rootView;

      return new SearchResultsListingBinding((SwipeRefreshLayout) rootView, binding_connectionerror,
          jobsearchResultList, noresultserror, searchresultRefreshlayout);
    }
    // Turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
