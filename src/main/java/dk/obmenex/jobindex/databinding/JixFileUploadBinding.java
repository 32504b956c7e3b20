/*
 * View binding for the jix_file_upload layout. It keeps the root LinearLayout, a header TextView
 * and a separate inner LinearLayout container found by id. inflate inflates without attaching,
 * adds the root to parent only when attachToParent is true, and then binds. bind looks up the
 * header and then the container, and throws a NullPointerException naming the first id not found.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;

public final class JixFileUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dropzoneAddFileHeader;

  /**
   * Unlike the root-as-container bindings above, this container is a descendant found by id, not
   * the root itself.
   */
  @NonNull
  public final LinearLayout jixFileUploadContainer;

  private JixFileUploadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dropzoneAddFileHeader, @NonNull LinearLayout jixFileUploadContainer) {
    this.rootView = rootView;
    this.dropzoneAddFileHeader = dropzoneAddFileHeader;
    this.jixFileUploadContainer = jixFileUploadContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JixFileUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JixFileUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below lets parent supply layout parameters while
    // keeping attachment optional.
    View root = inflater.inflate(R.layout.jix_file_upload, parent, false);
    if (attachToParent) {
      // A caller that passes attachToParent true must also pass a non-null parent, since addView
      // is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JixFileUploadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dropzone_add_file_header;
      TextView dropzoneAddFileHeader = ViewBindings.findChildViewById(rootView, id);
      if (dropzoneAddFileHeader == null) {
        break missingId;
      }

      id = R.id.jix_file_upload_container;
      LinearLayout jixFileUploadContainer = ViewBindings.findChildViewById(rootView, id);
      if (jixFileUploadContainer == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a non-LinearLayout root that has both
      // children throws ClassCastException instead of the missing-id error.
      return new JixFileUploadBinding((LinearLayout) rootView, dropzoneAddFileHeader,
          jixFileUploadContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
