/*
 * Declares the data-binding type for an address list item that exposes a single TextView. Each
 * inflate and bind overload without a component argument passes DataBindingUtil's default
 * component to its deprecated twin. Those twins end in ViewDataBinding's internal inflate or bind,
 * keyed by the item layout's id.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

public abstract class JixTravelTimeMapAddressItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView jixTravelTimeMapAddressItemText;

  protected JixTravelTimeMapAddressItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView jixTravelTimeMapAddressItemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jixTravelTimeMapAddressItemText = jixTravelTimeMapAddressItemText;
  }

  @NonNull
  public static JixTravelTimeMapAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched on every call rather than stored, so a component set later
    // in DataBindingUtil is picked up.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JixTravelTimeMapAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<JixTravelTimeMapAddressItemBinding>inflateInternal(inflater, R.layout.jix_travel_time_map_address_item, root, attachToRoot, component);
  }

  @NonNull
  public static JixTravelTimeMapAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JixTravelTimeMapAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // view hierarchy itself.
    return ViewDataBinding.<JixTravelTimeMapAddressItemBinding>inflateInternal(inflater, R.layout.jix_travel_time_map_address_item, null, false, component);
  }

  public static JixTravelTimeMapAddressItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JixTravelTimeMapAddressItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The generic bind is keyed by the layout id and returns a base ViewDataBinding, hence the
    // cast to this type.
    return (JixTravelTimeMapAddressItemBinding)bind(component, view, R.layout.jix_travel_time_map_address_item);
  }
}
