/*
 * Holds typed references to a dialog layout's LinearLayout root, its OK button, its radio group
 * and its title, all found by id in bind. Both inflate overloads build the view tree and hand it
 * to bind, which either returns a full binding or throws.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;

public final class DialogGenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button genderOk;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView title;

  private DialogGenderBinding(@NonNull LinearLayout rootView, @NonNull Button genderOk,
      @NonNull RadioGroup radioGroup, @NonNull TextView title) {
    this.rootView = rootView;
    this.genderOk = genderOk;
    this.radioGroup = radioGroup;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the root is added to parent afterwards if asked, and bind
    // always gets the inflated layout root rather than parent.
    View root = inflater.inflate(R.layout.dialog_gender, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.gender_ok;
      Button genderOk = ViewBindings.findChildViewById(rootView, id);
      if (genderOk == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root view must be a LinearLayout, or the cast throws ClassCastException.
      return new DialogGenderBinding((LinearLayout) rootView, genderOk, radioGroup, title);
    }
    // id still holds the last id tried, so the message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
