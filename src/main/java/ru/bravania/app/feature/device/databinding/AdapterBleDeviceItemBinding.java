/*
 * Ties the adapter_ble_device_item layout to one ItemBle. The static inflate and bind methods
 * create a binding either from a LayoutInflater or from a view that already exists. The
 * constructor receives the four id views already found in that layout. Each overload without a
 * component passes DataBindingUtil.getDefaultComponent() to its twin that takes one, so both
 * routes end in inflateInternal or bind with the same layout id.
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
 * Base binding for the adapter_ble_device_item layout: its id views as public fields and its bindable variables, whose setters the subclass implements.
 */
public abstract class AdapterBleDeviceItemBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView bleDeviceStatus;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView deviceCode;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView deviceName;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout notificationsLayout;

  @Bindable
  protected ru.bravania.app.feature.device.settings.ble.ItemBle mItem;

  /**
   * The four views are kept in final fields, so a binding refers to the same view objects for its
   * whole life.
   */
  protected AdapterBleDeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView bleDeviceStatus, androidx.appcompat.widget.AppCompatTextView deviceCode, androidx.appcompat.widget.AppCompatTextView deviceName, androidx.constraintlayout.widget.ConstraintLayout notificationsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bleDeviceStatus = bleDeviceStatus;
    this.deviceCode = deviceCode;
    this.deviceName = deviceName;
    this.notificationsLayout = notificationsLayout;
  }

  public abstract void setItem(@Nullable ru.bravania.app.feature.device.settings.ble.ItemBle item);

  @Nullable
  public ru.bravania.app.feature.device.settings.ble.ItemBle getItem() {
    return mItem;
  }

  @NonNull
  public static AdapterBleDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterBleDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterBleDeviceItemBinding>inflateInternal(inflater, R.layout.adapter_ble_device_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterBleDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterBleDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the view is inflated detached and without parent layout
    // params.
    return ViewDataBinding.<AdapterBleDeviceItemBinding>inflateInternal(inflater, R.layout.adapter_ble_device_item, null, false, component);
  }

  public static AdapterBleDeviceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterBleDeviceItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an adapter_ble_device_item layout for the cast to hold.
    return (AdapterBleDeviceItemBinding)bind(component, view, R.layout.adapter_ble_device_item);
  }
}
