/*
 * Declares the typed binding for the saved search row, which holds one bindable string, the
 * description. It also provides static entry points that inflate
 * R.layout.list_item_suggestion_saved_search or bind to a view that is already inflated. The
 * setter is abstract, so the subclass can mark its dirty flag and schedule a rebind; the getter
 * here only returns the stored field.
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

/**
 * Base binding for a saved search row in the search form.
 */
public abstract class ListItemSuggestionSavedSearchBinding extends ViewDataBinding {
  @Bindable
  protected String mDescription;

  /**
   * No views are exposed, so the constructor takes only the root and the count of observable
   * fields.
   */
  protected ListItemSuggestionSavedSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the value and schedule a rebind. Null is accepted.
   */
  public abstract void setDescription(@Nullable String description);

  @Nullable
  public String getDescription() {
    // Returns the last value set. The row may still show an older value while a rebind is pending.
    return mDescription;
  }

  @NonNull
  public static ListItemSuggestionSavedSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSuggestionSavedSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // row.
    return ViewDataBinding.<ListItemSuggestionSavedSearchBinding>inflateInternal(inflater, R.layout.list_item_suggestion_saved_search, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSuggestionSavedSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSuggestionSavedSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row has no layout parameters from a parent.
    return ViewDataBinding.<ListItemSuggestionSavedSearchBinding>inflateInternal(inflater, R.layout.list_item_suggestion_saved_search, null, false, component);
  }

  public static ListItemSuggestionSavedSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemSuggestionSavedSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of this layout, because bind resolves the class
    // from the layout id.
    return (ListItemSuggestionSavedSearchBinding)bind(component, view, R.layout.list_item_suggestion_saved_search);
  }
}
