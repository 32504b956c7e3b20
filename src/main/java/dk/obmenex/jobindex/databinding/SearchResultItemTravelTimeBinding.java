/*
 * Abstract data-binding base for the search_result_item_travel_time layout. It exposes
 * travelTimeContainer and the bindable job. Subclasses implement setJob, which must store the
 * value in mJob for getJob to see it. The inflate and bind overloads that take no component
 * forward to their deprecated counterparts with DataBindingUtil's default component. Those
 * counterparts inflate or bind R.layout.search_result_item_travel_time through ViewDataBinding.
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

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.data.JobsearchItem;

public abstract class SearchResultItemTravelTimeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout travelTimeContainer;

  @Bindable
  protected JobsearchItem mJob;

  protected SearchResultItemTravelTimeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout travelTimeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.travelTimeContainer = travelTimeContainer;
  }

  /**
   * Accepts null. What a null job shows is up to the implementing subclass.
   */
  public abstract void setJob(@Nullable JobsearchItem job);

  @Nullable
  public JobsearchItem getJob() {
    return mJob;
  }

  @NonNull
  public static SearchResultItemTravelTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultItemTravelTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this fixed layout and returns its binding, attaching to root only
    // when attachToRoot is true.
    return ViewDataBinding.<SearchResultItemTravelTimeBinding>inflateInternal(inflater, R.layout.search_result_item_travel_time, root, attachToRoot, component);
  }

  @NonNull
  public static SearchResultItemTravelTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultItemTravelTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<SearchResultItemTravelTimeBinding>inflateInternal(inflater, R.layout.search_result_item_travel_time, null, false, component);
  }

  public static SearchResultItemTravelTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchResultItemTravelTimeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static bind looks up the binding for this layout id on the given view and casts it to
    // this type.
    return (SearchResultItemTravelTimeBinding)bind(component, view, R.layout.search_result_item_travel_time);
  }
}
