/*
 * View binding for a merge layout. inflate adds the layout's children straight into the given
 * parent, and bind then finds the image, text and touch-area views under that parent. So the
 * binding's root is the parent itself, not a view of its own, and the parent may hold other views
 * too.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;

/**
 * View binding for R.layout.view_bottomsheet_button, a merge layout whose root is the parent.
 */
public final class ViewBottomsheetButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout touchArea;

  private ViewBottomsheetButtonBinding(@NonNull View rootView, @NonNull ImageView imageView,
      @NonNull TextView textView, @NonNull LinearLayout touchArea) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
    this.touchArea = touchArea;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomsheetButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so a parent is required; this fails early when a null
    // is passed despite the annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the layout's children become direct children
    // of parent, which is the view bind then searches.
    inflater.inflate(R.layout.view_bottomsheet_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewBottomsheetButtonBinding bind(@NonNull View rootView) {
    // id always holds the id being looked for, so when a view is missing the message names the
    // first lookup that failed, tried in the order image, text, touch area.
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.touch_area;
      LinearLayout touchArea = ViewBindings.findChildViewById(rootView, id);
      if (touchArea == null) {
        break missingId;
      }

      return new ViewBottomsheetButtonBinding(rootView, imageView, textView, touchArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
