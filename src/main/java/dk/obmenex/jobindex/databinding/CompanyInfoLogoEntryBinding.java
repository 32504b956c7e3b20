/*
 * Wraps an inflated company logo entry, holding its logo image, online count text and progress bar
 * together with the LinearLayout root. inflate creates the views and hands them to bind. bind
 * looks up each child by id and either builds the binding or throws with the resource name of the
 * first child it could not find.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;

/**
 * A view binding for the {@code company_info_logo_entry} layout resource.
 */
public final class CompanyInfoLogoEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView onlineCount;

  @NonNull
  public final ProgressBar progress;

  private CompanyInfoLogoEntryBinding(@NonNull LinearLayout rootView, @NonNull ImageView logo,
      @NonNull TextView onlineCount, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.logo = logo;
    this.onlineCount = onlineCount;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompanyInfoLogoEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompanyInfoLogoEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the entry and not the parent. When attaching
    // is requested, the entry is added afterwards, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.company_info_logo_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompanyInfoLogoEntryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // names the missing view.
    missingId: {
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.online_count;
      TextView onlineCount = ViewBindings.findChildViewById(rootView, id);
      if (onlineCount == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new CompanyInfoLogoEntryBinding((LinearLayout) rootView, logo, onlineCount, progress);
    }
    // getResourceName turns the numeric id into its resource name so the message names the missing
    // view; the method throws rather than returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
