/*
 * Declares the binding for the fragment_device_settings layout: final references to its views,
 * three bindable variables, and static factories that inflate the layout or attach to an inflated
 * one. The views arrive through the constructor, called by a concrete subclass after mapping the
 * layout. The three setters are abstract, so that subclass decides how each value reaches the
 * views, while the getters here just return the stored fields. Overloads without a component fall
 * back to DataBindingUtil's default component.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.device.R;
import ru.bravania.app.feature.device.settings.DeviceSettingsViewModel;
import ru.bravania.app.feature.device.state.UiStateViewModel;

public abstract class FragmentDeviceSettingsBinding extends androidx.databinding.ViewDataBinding {
  /**
   * One final reference per view id. Eight entries come as a text view, an ImageView and a
   * FrameLayout sharing a name prefix, such as ble, bleIcon and bleLayout.
   */
  @NonNull
  public final AppCompatTextView accessControl;

  @NonNull
  public final ImageView accessControlIcon;

  @NonNull
  public final FrameLayout accessControlLayout;

  @NonNull
  public final AppCompatTextView autostart;

  @NonNull
  public final ImageView autostartIcon;

  @NonNull
  public final FrameLayout autostartLayout;

  @NonNull
  public final AppCompatTextView ble;

  @NonNull
  public final ImageView bleIcon;

  @NonNull
  public final FrameLayout bleLayout;

  /**
   * container and deviceLayout are the only layout holders here that are not tied to a labelled
   * entry by name.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ConstraintLayout deviceLayout;

  @NonNull
  public final AppCompatTextView diagnosticErrorsCount;

  /**
   * The diagnostic entry uses a ConstraintLayout holder and adds an error-count text view beside
   * its title and icon.
   */
  @NonNull
  public final ImageView diagnosticIcon;

  @NonNull
  public final ConstraintLayout diagnosticLayout;

  @NonNull
  public final AppCompatTextView diagnosticTitle;

  /**
   * myCar has a title, a description and an icon but no FrameLayout holder.
   */
  @NonNull
  public final AppCompatTextView myCar;

  @NonNull
  public final AppCompatTextView myCarDescription;

  @NonNull
  public final ImageView myCarIcon;

  @NonNull
  public final AppCompatTextView notifications;

  @NonNull
  public final ImageView notificationsIcon;

  @NonNull
  public final FrameLayout notificationsLayout;

  @NonNull
  public final AppCompatTextView personalization;

  @NonNull
  public final ImageView personalizationIcon;

  @NonNull
  public final FrameLayout personalizationLayout;

  @NonNull
  public final AppCompatTextView reed;

  @NonNull
  public final ImageView reedIcon;

  @NonNull
  public final FrameLayout reedLayout;

  @NonNull
  public final AppCompatTextView sensor;

  @NonNull
  public final ImageView sensorIcon;

  @NonNull
  public final FrameLayout sensorsLayout;

  @NonNull
  public final AppCompatTextView xmlSettings;

  @NonNull
  public final ImageView xmlSettingsIcon;

  @NonNull
  public final FrameLayout xmlSettingsLayout;

  /**
   * Backing fields for the three variables. They are protected so the subclass setters can assign
   * them, and any of them may be null.
   */
  @Bindable
  protected Boolean mSharingVisible;

  @Bindable
  protected DeviceSettingsViewModel mViewModel;

  @Bindable
  protected UiStateViewModel mUiStateViewModel;

  /**
   * _localFieldCount goes straight to the base class as the number of observed fields the subclass
   * tracks. Each view argument is stored unchanged in the field of the same name.
   */
  protected FragmentDeviceSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView accessControl, ImageView accessControlIcon,
      FrameLayout accessControlLayout, AppCompatTextView autostart, ImageView autostartIcon,
      FrameLayout autostartLayout, AppCompatTextView ble, ImageView bleIcon, FrameLayout bleLayout,
      LinearLayout container, ConstraintLayout deviceLayout, AppCompatTextView diagnosticErrorsCount,
      ImageView diagnosticIcon, ConstraintLayout diagnosticLayout, AppCompatTextView diagnosticTitle,
      AppCompatTextView myCar, AppCompatTextView myCarDescription, ImageView myCarIcon,
      AppCompatTextView notifications, ImageView notificationsIcon, FrameLayout notificationsLayout,
      AppCompatTextView personalization, ImageView personalizationIcon,
      FrameLayout personalizationLayout, AppCompatTextView reed, ImageView reedIcon,
      FrameLayout reedLayout, AppCompatTextView sensor, ImageView sensorIcon,
      FrameLayout sensorsLayout, AppCompatTextView xmlSettings, ImageView xmlSettingsIcon,
      FrameLayout xmlSettingsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accessControl = accessControl;
    this.accessControlIcon = accessControlIcon;
    this.accessControlLayout = accessControlLayout;
    this.autostart = autostart;
    this.autostartIcon = autostartIcon;
    this.autostartLayout = autostartLayout;
    this.ble = ble;
    this.bleIcon = bleIcon;
    this.bleLayout = bleLayout;
    this.container = container;
    this.deviceLayout = deviceLayout;
    this.diagnosticErrorsCount = diagnosticErrorsCount;
    this.diagnosticIcon = diagnosticIcon;
    this.diagnosticLayout = diagnosticLayout;
    this.diagnosticTitle = diagnosticTitle;
    this.myCar = myCar;
    this.myCarDescription = myCarDescription;
    this.myCarIcon = myCarIcon;
    this.notifications = notifications;
    this.notificationsIcon = notificationsIcon;
    this.notificationsLayout = notificationsLayout;
    this.personalization = personalization;
    this.personalizationIcon = personalizationIcon;
    this.personalizationLayout = personalizationLayout;
    this.reed = reed;
    this.reedIcon = reedIcon;
    this.reedLayout = reedLayout;
    this.sensor = sensor;
    this.sensorIcon = sensorIcon;
    this.sensorsLayout = sensorsLayout;
    this.xmlSettings = xmlSettings;
    this.xmlSettingsIcon = xmlSettingsIcon;
    this.xmlSettingsLayout = xmlSettingsLayout;
  }

  /**
   * Takes a nullable Boolean, so code reading getSharingVisible has to handle null as well as
   * false.
   */
  public abstract void setSharingVisible(@Nullable Boolean sharingVisible);

  @Nullable
  public Boolean getSharingVisible() {
    return mSharingVisible;
  }

  /**
   * Abstract like the other setters; the subclass stores the model and arranges the rebind.
   */
  public abstract void setViewModel(@Nullable DeviceSettingsViewModel viewModel);

  @Nullable
  public DeviceSettingsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setUiStateViewModel(@Nullable UiStateViewModel uiStateViewModel);

  @Nullable
  public UiStateViewModel getUiStateViewModel() {
    return mUiStateViewModel;
  }

  @NonNull
  public static FragmentDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_device_settings into root, attaching it when attachToRoot is
    // true, and returns the binding for that layout.
    return ViewDataBinding.<FragmentDeviceSettingsBinding>inflateInternal(inflater, R.layout.fragment_device_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same fallback to the default component as the three-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated detached and its root's layout params are not
    // resolved against any parent.
    return ViewDataBinding.<FragmentDeviceSettingsBinding>inflateInternal(inflater, R.layout.fragment_device_settings, null, false, component);
  }

  /**
   * For a view that already holds this layout, such as one inflated without the binding; it uses
   * the default component.
   */
  public static FragmentDeviceSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the base bind builds the binding for this layout; the cast relies on
    // the view coming from fragment_device_settings.
    return (FragmentDeviceSettingsBinding)bind(component, view, R.layout.fragment_device_settings);
  }
}
