/*
 * Wraps a tooltip bottom-sheet layout: a LinearLayout root holding a JixButton and a TextView.
 * Both inflate overloads inflate the layout and pass its root to bind. bind looks up each child by
 * id and throws if one is absent, so a returned binding always holds all three views.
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
import dk.obmenex.jobindex.ui.components.JixButton;

public final class JixToolTipBottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JixButton button;

  @NonNull
  public final TextView textView;

  private JixToolTipBottomSheetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull JixButton button, @NonNull TextView textView) {
    this.rootView = rootView;
    this.button = button;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JixToolTipBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JixToolTipBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view itself, so the returned root is the new
    // view; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.jix_tool_tip_bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JixToolTipBottomSheetLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the id that was not found, while success
    // returns from inside the block.
    missingId: {
      id = R.id.button;
      JixButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new JixToolTipBottomSheetLayoutBinding((LinearLayout) rootView, button, textView);
    }
    // Resolves the failing id to its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
