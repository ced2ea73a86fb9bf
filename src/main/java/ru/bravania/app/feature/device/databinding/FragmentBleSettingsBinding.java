/*
 * Gives typed access to the fragment_ble_settings views (add-device button, BLE connection text,
 * device list and toolbar) and holds the BleSettingsViewModel variable. The inflate and bind
 * methods resolve to R.layout.fragment_ble_settings. The subclass FragmentBleSettingsBindingImpl
 * supplies the views to the constructor, implements setViewModel, and wires the clicks and the
 * device list.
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
 * Base binding for the fragment_ble_settings layout: its id views as public fields and its bindable variables, whose setters the subclass implements.
 */
public abstract class FragmentBleSettingsBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton addNewDevice;

  @NonNull
  public final android.widget.TextView bleConnection;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Written by the subclass's setViewModel and read by its click lambdas and executeBindings; null
   * until set.
   */
  @Bindable
  protected ru.bravania.app.feature.device.settings.ble.BleSettingsViewModel mViewModel;

  /**
   * Parameter order is fixed by this signature, not by view indexes; the subclass must pass its
   * bindings entries in exactly this order.
   */
  protected FragmentBleSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.floatingactionbutton.FloatingActionButton addNewDevice, android.widget.TextView bleConnection, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addNewDevice = addNewDevice;
    this.bleConnection = bleConnection;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable ru.bravania.app.feature.device.settings.ble.BleSettingsViewModel viewModel);

  @Nullable
  public ru.bravania.app.feature.device.settings.ble.BleSettingsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Default-component inflate; attachToRoot decides whether root becomes the parent or only
   * supplies layout parameters.
   */
  @NonNull
  public static FragmentBleSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBleSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBleSettingsBinding>inflateInternal(inflater, R.layout.fragment_ble_settings, root, attachToRoot, component);
  }

  /**
   * No parent and no attach, so the caller must add the returned root to a hierarchy.
   */
  @NonNull
  public static FragmentBleSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBleSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBleSettingsBinding>inflateInternal(inflater, R.layout.fragment_ble_settings, null, false, component);
  }

  /**
   * Binds an existing fragment_ble_settings view with the default component; the cast assumes the
   * view came from that layout.
   */
  public static FragmentBleSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBleSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBleSettingsBinding)bind(component, view, R.layout.fragment_ble_settings);
  }
}
