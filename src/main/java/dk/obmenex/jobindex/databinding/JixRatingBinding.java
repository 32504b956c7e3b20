/*
 * Declares the rating widget's data-binding base. It gives public handles to the container, the
 * star row, the title and a second text view, and holds two bindable values, score and ratings,
 * that drive them. Callers get an instance through the static inflate or bind methods, which pass
 * layout jix_rating to ViewDataBinding and get back the concrete subclass. They then push values
 * through setScore and setRatings; those setters are implemented in the subclass, where they store
 * the value and schedule the view updates.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.obmenex.jobindex.R;

public abstract class JixRatingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout jixRatingContainer;

  @NonNull
  public final LinearLayout jixRatingStars;

  @NonNull
  public final TextView jixRatingTitle;

  @NonNull
  public final TextView textView2;

  /**
   * Read by the subclass on each rebind; a null score is unboxed as 0 there, so no star is
   * selected.
   */
  @Bindable
  protected Integer mScore;

  /**
   * Number of ratings; once bound, a null or a value below 1 hides the whole container.
   */
  @Bindable
  protected Integer mRatings;

  protected JixRatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout jixRatingContainer, LinearLayout jixRatingStars, TextView jixRatingTitle,
      TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jixRatingContainer = jixRatingContainer;
    this.jixRatingStars = jixRatingStars;
    this.jixRatingTitle = jixRatingTitle;
    this.textView2 = textView2;
  }

  public abstract void setScore(@Nullable Integer score);

  @Nullable
  public Integer getScore() {
    return mScore;
  }

  public abstract void setRatings(@Nullable Integer ratings);

  @Nullable
  public Integer getRatings() {
    return mRatings;
  }

  @NonNull
  public static JixRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component so callers without a custom component need not pass
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JixRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<JixRatingBinding>inflateInternal(inflater, R.layout.jix_rating, root, attachToRoot, component);
  }

  @NonNull
  public static JixRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JixRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attach false leaves the root detached and without parent layout
    // parameters; the caller adds getRoot() to a hierarchy.
    return ViewDataBinding.<JixRatingBinding>inflateInternal(inflater, R.layout.jix_rating, null, false, component);
  }

  public static JixRatingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JixRatingBinding bind(@NonNull View view, @Nullable Object component) {
    // bind(component, view, layoutId) resolves the binding registered for jix_rating, and the cast
    // assumes that binding is this type.
    return (JixRatingBinding)bind(component, view, R.layout.jix_rating);
  }
}
