/*
 * Holds final references to the search field, progress bar, result list and cancel and ok buttons
 * of dialog_selectjobtitle. It also holds one bindable boolean, mShowBottomButtons, whose setter a
 * concrete subclass implements. Static factories inflate or bind the layout by resource id through
 * ViewDataBinding, using DataBindingUtil.getDefaultComponent() when no component is given.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dk.obmenex.jobindex.R;
import dk.obmenex.jobindex.ui.search.views.AnimatedProgressBar;

/**
 * Base binding for the job title search-and-pick dialog.
 */
public abstract class DialogSelectjobtitleBinding extends ViewDataBinding {
  @NonNull
  public final Button cancel;

  @NonNull
  public final Button ok;

  @NonNull
  public final AnimatedProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchText;

  /**
   * A plain boolean, so it reads false until setShowBottomButtons runs; the getter returns it
   * without scheduling any binding.
   */
  @Bindable
  protected boolean mShowBottomButtons;

  /**
   * Stores the views the subclass has already located; _localFieldCount is how many observable
   * fields the base class tracks.
   */
  protected DialogSelectjobtitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancel, Button ok, AnimatedProgressBar progress, RecyclerView recyclerView,
      EditText searchText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.ok = ok;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.searchText = searchText;
  }

  public abstract void setShowBottomButtons(boolean showBottomButtons);

  public boolean getShowBottomButtons() {
    return mShowBottomButtons;
  }

  @NonNull
  public static DialogSelectjobtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectjobtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view stays
    // detached.
    return ViewDataBinding.<DialogSelectjobtitleBinding>inflateInternal(inflater, R.layout.dialog_selectjobtitle, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectjobtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectjobtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout_ attributes are not applied until the caller
    // attaches the view.
    return ViewDataBinding.<DialogSelectjobtitleBinding>inflateInternal(inflater, R.layout.dialog_selectjobtitle, null, false, component);
  }

  public static DialogSelectjobtitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectjobtitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of an inflated dialog_selectjobtitle.
    return (DialogSelectjobtitleBinding)bind(component, view, R.layout.dialog_selectjobtitle);
  }
}
