/*
 * Gives typed access to the six id views of the fragment_ble_connection layout and holds the
 * BleConnectionViewModel variable. The static inflate and bind methods create or attach the
 * binding for R.layout.fragment_ble_connection. The concrete subclass
 * FragmentBleConnectionBindingImpl passes the views to the constructor in the declared order. That
 * subclass also implements setViewModel, wires the turbo BLE clicks and keeps the switch in step
 * with the view model.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.device.R;

/**
 * Base binding for the fragment_ble_connection layout: its id views as public fields and its bindable variables, whose setters the subclass implements.
 */
public abstract class FragmentBleConnectionBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout autostartSettingsLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView autostartSettingsView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView batterySaverSettingsView;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.LinearLayout turboBleLayout;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat turboBleSwitch;

  /**
   * Written by the subclass's setViewModel; its click listeners read this field at click time, so
   * they act on whichever view model is current and do nothing while it is null.
   */
  @Bindable
  protected ru.bravania.app.feature.device.settings.ble.BleConnectionViewModel mViewModel;

  /**
   * Stores each view in its final field; the subclass passes 1 as _localFieldCount, matching its
   * single LiveData slot.
   */
  protected FragmentBleConnectionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout autostartSettingsLayout, androidx.appcompat.widget.AppCompatTextView autostartSettingsView, androidx.appcompat.widget.AppCompatTextView batterySaverSettingsView, androidx.appcompat.widget.Toolbar toolbar, android.widget.LinearLayout turboBleLayout, androidx.appcompat.widget.SwitchCompat turboBleSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autostartSettingsLayout = autostartSettingsLayout;
    this.autostartSettingsView = autostartSettingsView;
    this.batterySaverSettingsView = batterySaverSettingsView;
    this.toolbar = toolbar;
    this.turboBleLayout = turboBleLayout;
    this.turboBleSwitch = turboBleSwitch;
  }

  public abstract void setViewModel(@Nullable ru.bravania.app.feature.device.settings.ble.BleConnectionViewModel viewModel);

  @Nullable
  public ru.bravania.app.feature.device.settings.ble.BleConnectionViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Default-component inflate; root supplies layout parameters and becomes the parent only when
   * attachToRoot is true.
   */
  @NonNull
  public static FragmentBleConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBleConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBleConnectionBinding>inflateInternal(inflater, R.layout.fragment_ble_connection, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root to a
   * hierarchy itself.
   */
  @NonNull
  public static FragmentBleConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBleConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBleConnectionBinding>inflateInternal(inflater, R.layout.fragment_ble_connection, null, false, component);
  }

  /**
   * Attaches to an already inflated fragment_ble_connection view; the cast assumes the view came
   * from that layout.
   */
  public static FragmentBleConnectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBleConnectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBleConnectionBinding)bind(component, view, R.layout.fragment_ble_connection);
  }
}
