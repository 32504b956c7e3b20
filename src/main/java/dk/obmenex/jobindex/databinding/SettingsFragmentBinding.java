/*
 * Abstract data-binding base for the settings_fragment layout. It exposes the container, logout
 * button, user dashboard and the settings menu items as public final fields, together with a
 * bindable, nullable Boolean isLoggedIn whose setter a subclass provides. Every static inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or bind with R.layout.settings_fragment.
 * When no component is passed, the overloads supply DataBindingUtil's default component.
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
import dk.obmenex.jobindex.ui.components.JixButton;
import dk.obmenex.jobindex.ui.components.JixMenuItem;
import dk.obmenex.jobindex.ui.components.JixUserDashboard;

public abstract class SettingsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final JixButton logoutButton;

  @NonNull
  public final JixMenuItem settingsAccount;

  @NonNull
  public final JixMenuItem settingsConsents;

  @NonNull
  public final JixMenuItem settingsCookies;

  @NonNull
  public final JixMenuItem settingsDesignSystem;

  @NonNull
  public final JixMenuItem settingsLanguage;

  @NonNull
  public final JixMenuItem settingsLayout;

  @NonNull
  public final JixMenuItem settingsNotifications;

  @NonNull
  public final JixMenuItem settingsPrivacy;

  @NonNull
  public final JixMenuItem settingsRate;

  @NonNull
  public final JixMenuItem settingsSupport;

  @NonNull
  public final JixMenuItem settingsTestSite;

  @NonNull
  public final JixMenuItem settingsTransport;

  @NonNull
  public final JixMenuItem settingsVersion;

  @NonNull
  public final JixUserDashboard userDashboard;

  /**
   * May be null. The generated subclass unboxes null as false when it chooses visibilities.
   */
  @Bindable
  protected Boolean mIsLoggedIn;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The subclass picks
   * each view out of its mapped bindings array before calling this.
   */
  protected SettingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, JixButton logoutButton, JixMenuItem settingsAccount,
      JixMenuItem settingsConsents, JixMenuItem settingsCookies, JixMenuItem settingsDesignSystem,
      JixMenuItem settingsLanguage, JixMenuItem settingsLayout, JixMenuItem settingsNotifications,
      JixMenuItem settingsPrivacy, JixMenuItem settingsRate, JixMenuItem settingsSupport,
      JixMenuItem settingsTestSite, JixMenuItem settingsTransport, JixMenuItem settingsVersion,
      JixUserDashboard userDashboard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.logoutButton = logoutButton;
    this.settingsAccount = settingsAccount;
    this.settingsConsents = settingsConsents;
    this.settingsCookies = settingsCookies;
    this.settingsDesignSystem = settingsDesignSystem;
    this.settingsLanguage = settingsLanguage;
    this.settingsLayout = settingsLayout;
    this.settingsNotifications = settingsNotifications;
    this.settingsPrivacy = settingsPrivacy;
    this.settingsRate = settingsRate;
    this.settingsSupport = settingsSupport;
    this.settingsTestSite = settingsTestSite;
    this.settingsTransport = settingsTransport;
    this.settingsVersion = settingsVersion;
    this.userDashboard = userDashboard;
  }

  /**
   * Implementations store the value and schedule a rebind, so the views do not change until
   * bindings execute.
   */
  public abstract void setIsLoggedIn(@Nullable Boolean isLoggedIn);

  @Nullable
  public Boolean getIsLoggedIn() {
    return mIsLoggedIn;
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component as the binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through unchanged, so with true the inflated view is added
    // to root.
    return ViewDataBinding.<SettingsFragmentBinding>inflateInternal(inflater, R.layout.settings_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and unattached, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the view detached. The caller adds getRoot()
    // itself.
    return ViewDataBinding.<SettingsFragmentBinding>inflateInternal(inflater, R.layout.settings_fragment, null, false, component);
  }

  public static SettingsFragmentBinding bind(@NonNull View view) {
    // Binds to a view already inflated from settings_fragment, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from settings_fragment, which supplies the layout id
    // used to look up the binding.
    return (SettingsFragmentBinding)bind(component, view, R.layout.settings_fragment);
  }
}
