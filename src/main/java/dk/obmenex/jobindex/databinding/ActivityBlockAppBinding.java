/*
 * Holds direct references to the block-app screen's update button, description and header,
 * resolved once from a RelativeLayout root. inflate always inflates without attaching and then
 * adds the root itself when asked. bind checks each view in turn and throws as soon as one is
 * absent.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.JixButton;

public final class ActivityBlockAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final JixButton updateButton;

  @NonNull
  public final TextView updateDescription;

  @NonNull
  public final TextView updateHeader;

  private ActivityBlockAppBinding(@NonNull RelativeLayout rootView,
      @NonNull JixButton updateButton, @NonNull TextView updateDescription,
      @NonNull TextView updateHeader) {
    this.rootView = rootView;
    this.updateButton = updateButton;
    this.updateDescription = updateDescription;
    this.updateHeader = updateHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below keeps attachment under this method's control;
    // attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_block_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockAppBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so breaking out of this block leaves id holding the
    // first view that was not found.
    missingId: {
      id = R.id.update_button;
      JixButton updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.update_description;
      TextView updateDescription = ViewBindings.findChildViewById(rootView, id);
      if (updateDescription == null) {
        break missingId;
      }

      id = R.id.update_header;
      TextView updateHeader = ViewBindings.findChildViewById(rootView, id);
      if (updateHeader == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast fails.
      return new ActivityBlockAppBinding((RelativeLayout) rootView, updateButton,
          updateDescription, updateHeader);
    }
    // The resource name of that id goes into the exception message; for example, a missing header
    // reports the name of R.id.update_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
