/*
 * Declares the typed holder for the suggestion row layout and the static ways to get one: inflate
 * a fresh copy of R.layout.list_item_suggestion, or attach to a view that is already inflated.
 * Every path ends in the data binding library's inflateInternal or bind with that layout id, and
 * the library picks the concrete subclass. The overloads that take no component pass
 * DataBindingUtil's default component.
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

/**
 * Base binding for an address suggestion row.
 */
public abstract class ListItemSuggestionBinding extends ViewDataBinding {
  /**
   * The row's only exposed view. The subclass constructor assigns it, and it is final, so it stays
   * the same view for the life of the binding.
   */
  @NonNull
  public final TextView suggestionText;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. Views are assigned
   * here once and never reassigned.
   */
  protected ListItemSuggestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView suggestionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.suggestionText = suggestionText;
  }

  @NonNull
  public static ListItemSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated row is added to root. With false, root only supplies the
    // layout parameters, and the caller must add the row itself.
    return ViewDataBinding.<ListItemSuggestionBinding>inflateInternal(inflater, R.layout.list_item_suggestion, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row gets no layout parameters from a parent and stays detached.
    return ViewDataBinding.<ListItemSuggestionBinding>inflateInternal(inflater, R.layout.list_item_suggestion, null, false, component);
  }

  public static ListItemSuggestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemSuggestionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of list_item_suggestion, because bind resolves the
    // binding class from that layout id.
    return (ListItemSuggestionBinding)bind(component, view, R.layout.list_item_suggestion);
  }
}
