/*
 * Declares the typed binding that the variants of partial_search_options_radius share. It exposes
 * the address and radius views and two bindable values: the SearchData being edited and whether
 * Play Services is available. Views that every variant has are non-null, and views that only some
 * variants have are nullable. The setters are abstract for the variant subclass, the getters
 * return the stored fields, and the static inflate and bind overloads resolve the subclass through
 * the layout id.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.search.EditSearchActivity.SearchData;

/**
 * Base binding for the radius and address part of the search form, in both layout variants.
 */
public abstract class PartialSearchOptionsRadiusBinding extends ViewDataBinding {
  /**
   * Nullable because not every variant of the layout has this view, so callers must check for null
   * before using it.
   */
  @Nullable
  public final EditText addressEditText;

  @NonNull
  public final Button chooseAddress;

  /**
   * Nullable like addressEditText: it is null in any variant that lacks it.
   */
  @Nullable
  public final ConstraintLayout constraintLayout;

  /**
   * The barrier is nullable for the same reason and is only reachable in variants that declare it.
   */
  @Nullable
  public final Barrier radiusBarrier;

  /**
   * The seek bar and both radius labels exist in every variant, so they are non-null.
   */
  @NonNull
  public final SeekBar radiusSeekBar;

  @NonNull
  public final TextView radiusSeekLabel;

  @NonNull
  public final TextView radiusTextView;

  /**
   * Changes go through setSearch, so the subclass can flag the change and rebind.
   */
  @Bindable
  protected SearchData mSearch;

  /**
   * A primitive, so it reads false until setPlayServicesIsAvailable runs.
   */
  @Bindable
  protected boolean mPlayServicesIsAvailable;

  /**
   * Nullable views arrive as null from variants that lack them, and they stay null because the
   * fields are final.
   */
  protected PartialSearchOptionsRadiusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText addressEditText, Button chooseAddress,
      ConstraintLayout constraintLayout, Barrier radiusBarrier, SeekBar radiusSeekBar,
      TextView radiusSeekLabel, TextView radiusTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressEditText = addressEditText;
    this.chooseAddress = chooseAddress;
    this.constraintLayout = constraintLayout;
    this.radiusBarrier = radiusBarrier;
    this.radiusSeekBar = radiusSeekBar;
    this.radiusSeekLabel = radiusSeekLabel;
    this.radiusTextView = radiusTextView;
  }

  /**
   * Implementations store the value and schedule a rebind. Null is accepted.
   */
  public abstract void setSearch(@Nullable SearchData search);

  @Nullable
  public SearchData getSearch() {
    return mSearch;
  }

  /**
   * Implementations store the flag and schedule a rebind. getPlayServicesIsAvailable returns the
   * stored value.
   */
  public abstract void setPlayServicesIsAvailable(boolean playServicesIsAvailable);

  public boolean getPlayServicesIsAvailable() {
    return mPlayServicesIsAvailable;
  }

  @NonNull
  public static PartialSearchOptionsRadiusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartialSearchOptionsRadiusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated view.
    return ViewDataBinding.<PartialSearchOptionsRadiusBinding>inflateInternal(inflater, R.layout.partial_search_options_radius, root, attachToRoot, component);
  }

  @NonNull
  public static PartialSearchOptionsRadiusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartialSearchOptionsRadiusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so no parent layout parameters are applied.
    return ViewDataBinding.<PartialSearchOptionsRadiusBinding>inflateInternal(inflater, R.layout.partial_search_options_radius, null, false, component);
  }

  public static PartialSearchOptionsRadiusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PartialSearchOptionsRadiusBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind looks up the variant from the view and layout id, and the cast holds only for this
    // layout.
    return (PartialSearchOptionsRadiusBinding)bind(component, view, R.layout.partial_search_options_radius);
  }
}
