/*
 * Gives typed access to the fragment_wiz_ble_devices layout: a RecyclerView for the device list,
 * the title text view, and a slot for a BleDevicesViewModel. The static inflate overloads create
 * the view tree from the layout resource through ViewDataBinding.inflateInternal, and bind wraps a
 * view tree that is already inflated. The overloads without a component argument forward with
 * DataBindingUtil.getDefaultComponent(). The view fields are final and set once in the
 * constructor, so every view must already be resolved when an instance is built.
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

public abstract class FragmentWizBleDevicesBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView bleDevices;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView selectDeviceTitle;

  @Bindable
  protected ru.bravania.app.feature.wizard.steps.bledevice.devices.BleDevicesViewModel mViewModel;

  /**
   * _localFieldCount goes to the base class, which sizes its table of observed fields by it; the
   * concrete subclass passes 1 for the single device-list LiveData it watches.
   */
  protected FragmentWizBleDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView bleDevices, androidx.appcompat.widget.AppCompatTextView selectDeviceTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bleDevices = bleDevices;
    this.selectDeviceTitle = selectDeviceTitle;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind rather than updating
   * views at once.
   */
  public abstract void setViewModel(@Nullable ru.bravania.app.feature.wizard.steps.bledevice.devices.BleDevicesViewModel viewModel);

  /**
   * Returns whatever setViewModel stored last, or null before the first call.
   */
  @Nullable
  public ru.bravania.app.feature.wizard.steps.bledevice.devices.BleDevicesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentWizBleDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizBleDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; a non-null root also supplies
    // the layout parameters of the top view.
    return ViewDataBinding.<FragmentWizBleDevicesBinding>inflateInternal(inflater, R.layout.fragment_wiz_ble_devices, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWizBleDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizBleDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a container itself.
    return ViewDataBinding.<FragmentWizBleDevicesBinding>inflateInternal(inflater, R.layout.fragment_wiz_ble_devices, null, false, component);
  }

  @NonNull
  public static FragmentWizBleDevicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizBleDevicesBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the shared mapper which binding to build for this view, so the cast
    // holds only when the view is the root of fragment_wiz_ble_devices.
    return (FragmentWizBleDevicesBinding)bind(component, view, R.layout.fragment_wiz_ble_devices);
  }
}
