/*
 * View binding for the jix_company_logo layout, whose root LinearLayout also serves as the
 * container field. inflate inflates without attaching, adds the root to parent only when
 * attachToParent is true, and then binds. bind casts the root, finds the default and image
 * ImageViews by id, and throws a NullPointerException naming the first id it cannot find.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;

public final class JixCompanyLogoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout jixCompanyLogoContainer;

  @NonNull
  public final ImageView jixCompanyLogoDefault;

  @NonNull
  public final ImageView jixCompanyLogoImage;

  private JixCompanyLogoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout jixCompanyLogoContainer, @NonNull ImageView jixCompanyLogoDefault,
      @NonNull ImageView jixCompanyLogoImage) {
    this.rootView = rootView;
    this.jixCompanyLogoContainer = jixCompanyLogoContainer;
    this.jixCompanyLogoDefault = jixCompanyLogoDefault;
    this.jixCompanyLogoImage = jixCompanyLogoImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JixCompanyLogoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JixCompanyLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below lets parent supply layout parameters while
    // keeping attachment optional.
    View root = inflater.inflate(R.layout.jix_company_logo, parent, false);
    if (attachToParent) {
      // A caller that passes attachToParent true must also pass a non-null parent, since addView
      // is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JixCompanyLogoBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout fails here with ClassCastException, before any id lookup.
    LinearLayout jixCompanyLogoContainer = (LinearLayout) rootView;
    int id;
    missingId: {
      id = R.id.jix_company_logo_default;
      ImageView jixCompanyLogoDefault = ViewBindings.findChildViewById(rootView, id);
      if (jixCompanyLogoDefault == null) {
        break missingId;
      }

      id = R.id.jix_company_logo_image;
      ImageView jixCompanyLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (jixCompanyLogoImage == null) {
        break missingId;
      }

      // The root is passed twice because rootView and the container field are the same view.
      return new JixCompanyLogoBinding(jixCompanyLogoContainer, jixCompanyLogoContainer,
          jixCompanyLogoDefault, jixCompanyLogoImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
