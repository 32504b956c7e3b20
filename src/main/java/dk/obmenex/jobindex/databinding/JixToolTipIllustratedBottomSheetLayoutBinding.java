/*
 * Wraps the illustrated tooltip bottom sheet: a LinearLayout root holding a JixButton, a header
 * TextView, an ImageView and a body TextView. The inflate overloads inflate that layout and pass
 * its root to bind. bind checks the four children in a fixed order and stops at the first absent
 * one, so a returned binding never holds a missing view.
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
import dk.obmenex.jobindex.ui.components.JixButton;

public final class JixToolTipIllustratedBottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JixButton button;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView illustration;

  @NonNull
  public final TextView textView;

  private JixToolTipIllustratedBottomSheetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull JixButton button, @NonNull TextView header, @NonNull ImageView illustration,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.button = button;
    this.header = header;
    this.illustration = illustration;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JixToolTipIllustratedBottomSheetLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JixToolTipIllustratedBottomSheetLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to inflate but attachment is done here with addView; a null parent with
    // attachToParent true throws on that call.
    View root = inflater.inflate(R.layout.jix_tool_tip_illustrated_bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JixToolTipIllustratedBottomSheetLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run button, header, illustration, text view in that order; if both header and text
    // view are absent, the exception names the header because it is checked first.
    missingId: {
      id = R.id.button;
      JixButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.illustration;
      ImageView illustration = ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a layout whose root is another view type fails here
      // with ClassCastException.
      return new JixToolTipIllustratedBottomSheetLayoutBinding((LinearLayout) rootView, button,
          header, illustration, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
