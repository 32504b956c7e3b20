/*
 * Abstract data binding for the jix_card_button layout. It exposes the container, the round icon
 * and the text view, plus a bindable content string. Callers set content through the abstract
 * setContent, which a subclass implements to store the value and schedule a rebind. getContent
 * only returns the stored field. Each static inflate and bind overload uses
 * R.layout.jix_card_button, with either DataBindingUtil's default component or the one supplied.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.components.JixRoundIcon;

public abstract class JixCardButtonBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout jixCardButtonContainer;

  @NonNull
  public final JixRoundIcon jixCardButtonContentIcon;

  @NonNull
  public final TextView jixCardButtonText;

  /**
   * Holds the value last given to setContent. It is null until then, and getContent returns it
   * unchanged.
   */
  @Bindable
  protected String mContent;

  protected JixCardButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout jixCardButtonContainer, JixRoundIcon jixCardButtonContentIcon,
      TextView jixCardButtonText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jixCardButtonContainer = jixCardButtonContainer;
    this.jixCardButtonContentIcon = jixCardButtonContentIcon;
    this.jixCardButtonText = jixCardButtonText;
  }

  /**
   * Only declared here; the implementation decides how the value reaches the views.
   */
  public abstract void setContent(@Nullable String content);

  @Nullable
  public String getContent() {
    return mContent;
  }

  @NonNull
  public static JixCardButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the card is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JixCardButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<JixCardButtonBinding>inflateInternal(inflater, R.layout.jix_card_button, root, attachToRoot, component);
  }

  @NonNull
  public static JixCardButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JixCardButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the returned root is detached.
    return ViewDataBinding.<JixCardButtonBinding>inflateInternal(inflater, R.layout.jix_card_button, null, false, component);
  }

  @NonNull
  public static JixCardButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JixCardButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from jix_card_button.
    return (JixCardButtonBinding)bind(component, view, R.layout.jix_card_button);
  }
}
