/*
 * Gives typed access to activity_settings_security: the fragment container that hosts the security
 * settings navigation, and a slot for the security settings feature model. The static inflate and
 * bind overloads end in ViewDataBinding with R.layout.activity_settings_security, using
 * DataBindingUtil's default component unless one is passed. The concrete subclass supplies
 * setViewModel, and getViewModel returns the shared field.
 */
package ru.bravania.app.feature.appsettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.appsettings.R;

public abstract class ActivitySettingsSecurityBinding extends ViewDataBinding {
  @NonNull
  public final androidx.fragment.app.FragmentContainerView navHostSecuritysettings;

  /**
   * Stays null until setViewModel runs. The subclass writes it and getViewModel reads it back.
   */
  @Bindable
  protected ru.bravania.app.feature.securitysettings.SecuritySettingsFeatureViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the concrete class
   * passes 0.
   */
  protected ActivitySettingsSecurityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.fragment.app.FragmentContainerView navHostSecuritysettings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navHostSecuritysettings = navHostSecuritysettings;
  }

  /**
   * The concrete subclass also sets a dirty flag, notifies property listeners and requests a
   * rebind whenever this is called.
   */
  public abstract void setViewModel(@Nullable ru.bravania.app.feature.securitysettings.SecuritySettingsFeatureViewModel viewModel);

  @Nullable
  public ru.bravania.app.feature.securitysettings.SecuritySettingsFeatureViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only lends its layout parameters and the view stays detached.
   */
  @NonNull
  public static ActivitySettingsSecurityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsSecurityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingsSecurityBinding>inflateInternal(inflater, R.layout.activity_settings_security, root, attachToRoot, component);
  }

  /**
   * No parent is passed, so the view is created detached.
   */
  @NonNull
  public static ActivitySettingsSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsSecurityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingsSecurityBinding>inflateInternal(inflater, R.layout.activity_settings_security, null, false, component);
  }

  /**
   * The view is expected to be the root of an activity_settings_security layout, because the cast
   * relies on that layout id.
   */
  public static ActivitySettingsSecurityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsSecurityBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySettingsSecurityBinding)bind(component, view, R.layout.activity_settings_security);
  }
}
