/*
 * Holds typed references to the four views of the jix_avatar layout, a constraint container and
 * shadow, image and edit-icon views, and offers static factories that return a bound instance. The
 * non-deprecated inflate and bind overloads forward to deprecated ones with DataBindingUtil's
 * default component. Those call the ViewDataBinding helpers, which construct the subclass
 * registered for the layout. The fields are final and set once, so references read from them
 * remain valid while the binding lives.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.JixRoundIcon;

public abstract class JixAvatarBinding extends ViewDataBinding {
  @NonNull
  public final JixRoundIcon avatarEditIcon;

  @NonNull
  public final CircleImageView avatarImageView;

  @NonNull
  public final ImageView avatarShadowView;

  @NonNull
  public final ConstraintLayout jixAvatarContainer;

  /**
   * Each view is stored as passed; the subclass supplies them already cast from the slots of its
   * bindings array.
   */
  protected JixAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JixRoundIcon avatarEditIcon, CircleImageView avatarImageView, ImageView avatarShadowView,
      ConstraintLayout jixAvatarContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarEditIcon = avatarEditIcon;
    this.avatarImageView = avatarImageView;
    this.avatarShadowView = avatarShadowView;
    this.jixAvatarContainer = jixAvatarContainer;
  }

  /**
   * Uses the default component; parent supplies layout params for the root even when
   * attachToParent is false.
   */
  @NonNull
  public static JixAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JixAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<JixAvatarBinding>inflateInternal(inflater, R.layout.jix_avatar, parent, attachToParent, component);
  }

  @NonNull
  public static JixAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * hierarchy.
   */
  @NonNull
  @Deprecated
  public static JixAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<JixAvatarBinding>inflateInternal(inflater, R.layout.jix_avatar, null, false, component);
  }

  public static JixAvatarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes bind returns the binding registered for R.layout.jix_avatar, so the view must
   * be that layout's root.
   */
  @Deprecated
  public static JixAvatarBinding bind(@NonNull View view, @Nullable Object component) {
    return (JixAvatarBinding)bind(component, view, R.layout.jix_avatar);
  }
}
