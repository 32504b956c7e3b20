/*
 * Holds typed references to a dialog layout whose LinearLayout root contains an expandable list
 * and a title, both found by id in bind. The inflate overloads build the tree and pass it to bind,
 * which throws naming the first view it cannot find.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;

public final class DialogSelectcategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView categoriesview;

  @NonNull
  public final TextView title;

  private DialogSelectcategoryBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView categoriesview, @NonNull TextView title) {
    this.rootView = rootView;
    this.categoriesview = categoriesview;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectcategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectcategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with parent but not attached, so bind receives the layout's own root.
    View root = inflater.inflate(R.layout.dialog_selectcategory, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectcategoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The list is looked up before the title, so if both are absent the error names the list.
      id = R.id.categoriesview;
      ExpandableListView categoriesview = ViewBindings.findChildViewById(rootView, id);
      if (categoriesview == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or the cast throws ClassCastException.
      return new DialogSelectcategoryBinding((LinearLayout) rootView, categoriesview, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
