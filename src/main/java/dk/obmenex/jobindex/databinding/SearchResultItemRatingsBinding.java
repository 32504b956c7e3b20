/*
 * Declares the typed binding for the search result ratings row. It holds one bindable Rating and
 * exposes no views. The setter is abstract, so the concrete subclass can mark the change and
 * rebind; the getter returns the stored reference. The static inflate and bind overloads pass
 * R.layout.search_result_item_ratings to the data binding library, which selects the subclass, and
 * the overloads without a component use DataBindingUtil's default component.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.data.Rating;

/**
 * Base binding for the star rating row of a search result.
 */
public abstract class SearchResultItemRatingsBinding extends ViewDataBinding {
  @Bindable
  protected Rating mRating;

  /**
   * Only the root and the observable-field count are passed up, because no views are exposed.
   */
  protected SearchResultItemRatingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the rating and schedule a rebind. Null is accepted.
   */
  public abstract void setRating(@Nullable Rating rating);

  @Nullable
  public Rating getRating() {
    // Returns the last rating set, which may not yet be shown while a rebind is pending.
    return mRating;
  }

  @NonNull
  public static SearchResultItemRatingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultItemRatingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root. With false, root only lends layout
    // parameters.
    return ViewDataBinding.<SearchResultItemRatingsBinding>inflateInternal(inflater, R.layout.search_result_item_ratings, root, attachToRoot, component);
  }

  @NonNull
  public static SearchResultItemRatingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultItemRatingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent layout parameters.
    return ViewDataBinding.<SearchResultItemRatingsBinding>inflateInternal(inflater, R.layout.search_result_item_ratings, null, false, component);
  }

  public static SearchResultItemRatingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchResultItemRatingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of this layout.
    return (SearchResultItemRatingsBinding)bind(component, view, R.layout.search_result_item_ratings);
  }
}
