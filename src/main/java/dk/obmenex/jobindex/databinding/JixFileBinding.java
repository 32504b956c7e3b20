/*
 * View binding for the jix_file layout. It holds the root LinearLayout, which also serves as the
 * container field, plus a delete ImageView, two plain divider views, a LinearLayout download area
 * and a name TextView. inflate inflates without attaching, adds the root to parent only when
 * attachToParent is true, then calls bind. bind checks delete, divider above, divider below,
 * download and name in that order. It throws a NullPointerException naming the first id it cannot
 * find, so it never returns a partial binding.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;

public final class JixFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout jixFileContainer;

  @NonNull
  public final ImageView jixFileDelete;

  /**
   * Plain View type, so only generic View operations such as visibility are available without a
   * cast.
   */
  @NonNull
  public final View jixFileDividerAbove;

  @NonNull
  public final View jixFileDividerBelow;

  @NonNull
  public final LinearLayout jixFileDownload;

  @NonNull
  public final TextView jixFileName;

  private JixFileBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout jixFileContainer,
      @NonNull ImageView jixFileDelete, @NonNull View jixFileDividerAbove,
      @NonNull View jixFileDividerBelow, @NonNull LinearLayout jixFileDownload,
      @NonNull TextView jixFileName) {
    this.rootView = rootView;
    this.jixFileContainer = jixFileContainer;
    this.jixFileDelete = jixFileDelete;
    this.jixFileDividerAbove = jixFileDividerAbove;
    this.jixFileDividerBelow = jixFileDividerBelow;
    this.jixFileDownload = jixFileDownload;
    this.jixFileName = jixFileName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JixFileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the row gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JixFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below lets parent supply layout parameters while
    // keeping attachment optional.
    View root = inflater.inflate(R.layout.jix_file, parent, false);
    if (attachToParent) {
      // A caller that passes attachToParent true must also pass a non-null parent, since addView
      // is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JixFileBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout throws ClassCastException here, before any child is looked
    // up.
    LinearLayout jixFileContainer = (LinearLayout) rootView;
    int id;
    missingId: {
      id = R.id.jix_file_delete;
      ImageView jixFileDelete = ViewBindings.findChildViewById(rootView, id);
      if (jixFileDelete == null) {
        break missingId;
      }

      id = R.id.jix_file_divider_above;
      View jixFileDividerAbove = ViewBindings.findChildViewById(rootView, id);
      if (jixFileDividerAbove == null) {
        break missingId;
      }

      id = R.id.jix_file_divider_below;
      View jixFileDividerBelow = ViewBindings.findChildViewById(rootView, id);
      if (jixFileDividerBelow == null) {
        break missingId;
      }

      id = R.id.jix_file_download;
      // Download is bound as a LinearLayout, so a different view type under this id fails with
      // ClassCastException here.
      LinearLayout jixFileDownload = ViewBindings.findChildViewById(rootView, id);
      if (jixFileDownload == null) {
        break missingId;
      }

      id = R.id.jix_file_name;
      TextView jixFileName = ViewBindings.findChildViewById(rootView, id);
      if (jixFileName == null) {
        break missingId;
      }

      // The root is passed twice because rootView and jixFileContainer are the same view.
      return new JixFileBinding(jixFileContainer, jixFileContainer, jixFileDelete,
          jixFileDividerAbove, jixFileDividerBelow, jixFileDownload, jixFileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
