/*
 * View binding for jix_alert_item. The root LinearLayout doubles as jixAlertItemContainer. bind
 * requires a JixRoundIcon remove button and a TextView text child. Lookups run in order and stop
 * at the first missing view, whose resource name goes into the NullPointerException message. So if
 * both children are missing, only the remove button's id is reported.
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
import dk.obmenex.jobindex.ui.components.JixRoundIcon;

public final class JixAlertItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout jixAlertItemContainer;

  @NonNull
  public final JixRoundIcon jixAlertItemRemoveBtn;

  @NonNull
  public final TextView jixAlertItemText;

  private JixAlertItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout jixAlertItemContainer, @NonNull JixRoundIcon jixAlertItemRemoveBtn,
      @NonNull TextView jixAlertItemText) {
    this.rootView = rootView;
    this.jixAlertItemContainer = jixAlertItemContainer;
    this.jixAlertItemRemoveBtn = jixAlertItemRemoveBtn;
    this.jixAlertItemText = jixAlertItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JixAlertItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent-less inflate; the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JixAlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens below.
    View root = inflater.inflate(R.layout.jix_alert_item, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JixAlertItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A non-LinearLayout root throws ClassCastException before any lookup.
      LinearLayout jixAlertItemContainer = (LinearLayout) rootView;
      id = R.id.jix_alert_item_remove_btn;
      // Searches descendants of the root; the first failure breaks out with this id.
      JixRoundIcon jixAlertItemRemoveBtn = ViewBindings.findChildViewById(rootView, id);
      if (jixAlertItemRemoveBtn == null) {
        break missingId;
      }

      id = R.id.jix_alert_item_text;
      // Reached only when the remove button was found.
      TextView jixAlertItemText = ViewBindings.findChildViewById(rootView, id);
      if (jixAlertItemText == null) {
        break missingId;
      }

      return new JixAlertItemBinding((LinearLayout) rootView, jixAlertItemContainer,
          jixAlertItemRemoveBtn, jixAlertItemText);
    }
    // id holds whichever lookup failed last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
