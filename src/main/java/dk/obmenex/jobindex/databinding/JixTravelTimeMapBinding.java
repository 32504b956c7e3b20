/*
 * Declares the data-binding type for the travel-time map layout. It exposes the address-list
 * toggle row, a MapLibre MapView, the address RecyclerView and a FlexboxLayout, and holds four
 * bindable variables whose setters are left abstract. The getters only return the stored fields,
 * so each may be null until its setter runs. Inflation and binding forward the default component
 * and the map layout's id to ViewDataBinding, as the other data-binding types do.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.data.JobsearchItem;

import org.maplibre.android.maps.MapView;
import org.maplibre.android.plugins.annotation.SymbolManager;

public abstract class JixTravelTimeMapBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout jixTravelTimeMapToggleCollapsedAddressList;

  @NonNull
  public final MapView mapBoxMapView;

  @NonNull
  public final RecyclerView myJobAddressRecycler;

  @NonNull
  public final FlexboxLayout qapFlexbox;

  @Bindable
  protected SymbolManager mSymbolManager;

  /**
   * A nullable Boolean; the concrete binding unboxes null as false, so an unset flag counts as not
   * collapsed.
   */
  @Bindable
  protected Boolean mAddressListIsCollapsed;

  /**
   * The job whose travel times and addresses the layout shows; the concrete binding also observes
   * it for changes.
   */
  @Bindable
  protected JobsearchItem mJob;

  /**
   * Also a nullable Boolean that the concrete binding reads as false when null, which hides the
   * toggle row.
   */
  @Bindable
  protected Boolean mAddressListIsCollapsable;

  protected JixTravelTimeMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout jixTravelTimeMapToggleCollapsedAddressList, MapView mapBoxMapView,
      RecyclerView myJobAddressRecycler, FlexboxLayout qapFlexbox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jixTravelTimeMapToggleCollapsedAddressList = jixTravelTimeMapToggleCollapsedAddressList;
    this.mapBoxMapView = mapBoxMapView;
    this.myJobAddressRecycler = myJobAddressRecycler;
    this.qapFlexbox = qapFlexbox;
  }

  /**
   * Abstract: the concrete binding decides whether setting the value marks anything dirty and
   * triggers a rebind.
   */
  public abstract void setSymbolManager(@Nullable SymbolManager symbolManager);

  @Nullable
  public SymbolManager getSymbolManager() {
    return mSymbolManager;
  }

  public abstract void setAddressListIsCollapsed(@Nullable Boolean addressListIsCollapsed);

  @Nullable
  public Boolean getAddressListIsCollapsed() {
    return mAddressListIsCollapsed;
  }

  public abstract void setJob(@Nullable JobsearchItem job);

  @Nullable
  public JobsearchItem getJob() {
    return mJob;
  }

  public abstract void setAddressListIsCollapsable(@Nullable Boolean addressListIsCollapsable);

  @Nullable
  public Boolean getAddressListIsCollapsable() {
    return mAddressListIsCollapsable;
  }

  @NonNull
  public static JixTravelTimeMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; the four-argument overload is the one that does
    // the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JixTravelTimeMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic argument types the result of inflateInternal, so no cast is needed here, unlike
    // in bind.
    return ViewDataBinding.<JixTravelTimeMapBinding>inflateInternal(inflater, R.layout.jix_travel_time_map, root, attachToRoot, component);
  }

  @NonNull
  public static JixTravelTimeMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JixTravelTimeMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment: the caller adds the returned root to a view hierarchy itself.
    return ViewDataBinding.<JixTravelTimeMapBinding>inflateInternal(inflater, R.layout.jix_travel_time_map, null, false, component);
  }

  public static JixTravelTimeMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JixTravelTimeMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The generic bind is keyed by the map layout id and returns a base binding, hence the cast.
    return (JixTravelTimeMapBinding)bind(component, view, R.layout.jix_travel_time_map);
  }
}
