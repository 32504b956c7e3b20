/*
 * Gives typed access to the nine child views of the jix_textfield layout under a LinearLayout
 * root. They are several text views, a CustomEditText input, a ConstraintLayout container, a label
 * LinearLayout and two JixRoundIcon views. inflate builds the view detached and attaches it
 * afterwards only on request, then bind looks up every view by id in a fixed order. bind either
 * builds the binding or throws, naming the first missing id. The instance only holds the
 * references and adds no behavior to the views.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.CustomEditText;
import dk.obmenex.jobindex.ui.components.JixRoundIcon;

public final class JixTextfieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView jixTextfieldAlerts;

  @NonNull
  public final ConstraintLayout jixTextfieldContainer;

  @NonNull
  public final JixRoundIcon jixTextfieldDropdownIndicator;

  @NonNull
  public final TextView jixTextfieldHelptext;

  @NonNull
  public final CustomEditText jixTextfieldInput;

  @NonNull
  public final TextView jixTextfieldLabel;

  @NonNull
  public final LinearLayout jixTextfieldLabelContainer;

  @NonNull
  public final TextView jixTextfieldRequired;

  @NonNull
  public final JixRoundIcon jixTextfieldToggleHide;

  private JixTextfieldBinding(@NonNull LinearLayout rootView, @NonNull TextView jixTextfieldAlerts,
      @NonNull ConstraintLayout jixTextfieldContainer,
      @NonNull JixRoundIcon jixTextfieldDropdownIndicator, @NonNull TextView jixTextfieldHelptext,
      @NonNull CustomEditText jixTextfieldInput, @NonNull TextView jixTextfieldLabel,
      @NonNull LinearLayout jixTextfieldLabelContainer, @NonNull TextView jixTextfieldRequired,
      @NonNull JixRoundIcon jixTextfieldToggleHide) {
    this.rootView = rootView;
    this.jixTextfieldAlerts = jixTextfieldAlerts;
    this.jixTextfieldContainer = jixTextfieldContainer;
    this.jixTextfieldDropdownIndicator = jixTextfieldDropdownIndicator;
    this.jixTextfieldHelptext = jixTextfieldHelptext;
    this.jixTextfieldInput = jixTextfieldInput;
    this.jixTextfieldLabel = jixTextfieldLabel;
    this.jixTextfieldLabelContainer = jixTextfieldLabelContainer;
    this.jixTextfieldRequired = jixTextfieldRequired;
    this.jixTextfieldToggleHide = jixTextfieldToggleHide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JixTextfieldBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JixTextfieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater use the parent's layout parameters, while
    // the attach itself is done below by addView.
    View root = inflater.inflate(R.layout.jix_textfield, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JixTextfieldBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so after a break id names the missing
    // view. Lookups stop at the first miss.
    missingId: {
      id = R.id.jix_textfield_alerts;
      TextView jixTextfieldAlerts = ViewBindings.findChildViewById(rootView, id);
      if (jixTextfieldAlerts == null) {
        break missingId;
      }

      id = R.id.jix_textfield_container;
      ConstraintLayout jixTextfieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (jixTextfieldContainer == null) {
        break missingId;
      }

      id = R.id.jix_textfield_dropdown_indicator;
      JixRoundIcon jixTextfieldDropdownIndicator = ViewBindings.findChildViewById(rootView, id);
      if (jixTextfieldDropdownIndicator == null) {
        break missingId;
      }

      id = R.id.jix_textfield_helptext;
      TextView jixTextfieldHelptext = ViewBindings.findChildViewById(rootView, id);
      if (jixTextfieldHelptext == null) {
        break missingId;
      }

      id = R.id.jix_textfield_input;
      // The generic lookup is cast on assignment, so a view of another type under this id throws
      // ClassCastException instead of reaching the missing-id path.
      CustomEditText jixTextfieldInput = ViewBindings.findChildViewById(rootView, id);
      if (jixTextfieldInput == null) {
        break missingId;
      }

      id = R.id.jix_textfield_label;
      TextView jixTextfieldLabel = ViewBindings.findChildViewById(rootView, id);
      if (jixTextfieldLabel == null) {
        break missingId;
      }

      id = R.id.jix_textfield_label_container;
      LinearLayout jixTextfieldLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (jixTextfieldLabelContainer == null) {
        break missingId;
      }

      id = R.id.jix_textfield_required;
      TextView jixTextfieldRequired = ViewBindings.findChildViewById(rootView, id);
      if (jixTextfieldRequired == null) {
        break missingId;
      }

      id = R.id.jix_textfield_toggle_hide;
      JixRoundIcon jixTextfieldToggleHide = ViewBindings.findChildViewById(rootView, id);
      if (jixTextfieldToggleHide == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a LinearLayout, which is the type getRoot
      // returns.
      return new JixTextfieldBinding((LinearLayout) rootView, jixTextfieldAlerts,
          jixTextfieldContainer, jixTextfieldDropdownIndicator, jixTextfieldHelptext,
          jixTextfieldInput, jixTextfieldLabel, jixTextfieldLabelContainer, jixTextfieldRequired,
          jixTextfieldToggleHide);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
