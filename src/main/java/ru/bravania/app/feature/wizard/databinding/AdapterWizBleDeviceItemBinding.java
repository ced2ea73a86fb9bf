/*
 * Binds one ItemBleDevice to a list row made of two text views from adapter_wiz_ble_device_item.
 * The item is kept in the protected @Bindable mItem. Subclasses implement setItem, and getItem
 * reads the field back, returning null until it is set. The static inflate and bind overloads wrap
 * ViewDataBinding calls with this layout id, using DataBindingUtil's default component when none
 * is passed.
 */
package ru.bravania.app.feature.wizard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.wizard.R;

public abstract class AdapterWizBleDeviceItemBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView deviceCode;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView deviceName;

  /**
   * getItem returns this field as it is, and it stays null until an item is assigned.
   */
  @Bindable
  protected ru.bravania.app.feature.wizard.steps.bledevice.devices.model.ItemBleDevice mItem;

  /**
   * Receives the two text views that the subclass located in the inflated row.
   */
  protected AdapterWizBleDeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView deviceCode, androidx.appcompat.widget.AppCompatTextView deviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceCode = deviceCode;
    this.deviceName = deviceName;
  }

  public abstract void setItem(@Nullable ru.bravania.app.feature.wizard.steps.bledevice.devices.model.ItemBleDevice item);

  @Nullable
  public ru.bravania.app.feature.wizard.steps.bledevice.devices.model.ItemBleDevice getItem() {
    return mItem;
  }

  /**
   * A RecyclerView row must be inflated with attachToRoot false, so that the parent only supplies
   * layout parameters.
   */
  @NonNull
  public static AdapterWizBleDeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterWizBleDeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterWizBleDeviceItemBinding>inflateInternal(inflater, R.layout.adapter_wiz_ble_device_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterWizBleDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterWizBleDeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Because no parent is given, the row gets no layout parameters from one.
    return ViewDataBinding.<AdapterWizBleDeviceItemBinding>inflateInternal(inflater, R.layout.adapter_wiz_ble_device_item, null, false, component);
  }

  /**
   * Wraps a row view already inflated from this layout.
   */
  @NonNull
  public static AdapterWizBleDeviceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterWizBleDeviceItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterWizBleDeviceItemBinding)bind(component, view, R.layout.adapter_wiz_ble_device_item);
  }
}
