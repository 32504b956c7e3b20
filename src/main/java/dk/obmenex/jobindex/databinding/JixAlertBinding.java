/*
 * View binding for jix_alert. The root LinearLayout is also the only exposed view,
 * jixAlertContainer, so both fields refer to the same object. inflate never attaches during
 * inflation; if asked, it adds the root to parent afterwards. bind checks nothing except that the
 * root is non-null.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dk.obmenex.jobindex.R;

public final class JixAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout jixAlertContainer;

  private JixAlertBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout jixAlertContainer) {
    this.rootView = rootView;
    this.jixAlertContainer = jixAlertContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JixAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JixAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, while attaching is done separately below.
    View root = inflater.inflate(R.layout.jix_alert, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JixAlertBinding bind(@NonNull View rootView) {
    // Explicit null check gives a clear message before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException.
    LinearLayout jixAlertContainer = (LinearLayout) rootView;

    return new JixAlertBinding((LinearLayout) rootView, jixAlertContainer);
  }
}
