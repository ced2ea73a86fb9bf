/*
 * Supplies BleDevicesViewModelFactory instances through Dagger's Factory contract from five
 * providers: the wizard interactor, a Bluetooth serial manager, a Bluetooth manager, a permission
 * flag and a UI Scheduler. create stores the providers, get reads all five on every call, and
 * newInstance passes them to the constructor in that fixed order.
 */
package ru.bravania.app.feature.wizard.steps.bledevice.devices;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.ble.BluetoothDeviceSerialManager;
import ru.bravania.sdk.common.bluetooth.BluetoothManager;
import ru.bravania.sdk.wizard.domain.WizardInteractor;

public final class BleDevicesViewModelFactory_Factory implements Factory<BleDevicesViewModelFactory> {
  private final Provider<WizardInteractor> wizardInteractorProvider;

  private final Provider<BluetoothDeviceSerialManager> bluetoothDeviceSerialManagerProvider;

  private final Provider<BluetoothManager> bluetoothManagerProvider;

  /**
   * The flag is held as Provider<Boolean> because providers carry object types, while newInstance
   * takes a primitive boolean.
   */
  private final Provider<Boolean> blePermissionRequiredProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public BleDevicesViewModelFactory_Factory(Provider<WizardInteractor> wizardInteractorProvider,
      Provider<BluetoothDeviceSerialManager> bluetoothDeviceSerialManagerProvider,
      Provider<BluetoothManager> bluetoothManagerProvider,
      Provider<Boolean> blePermissionRequiredProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.wizardInteractorProvider = wizardInteractorProvider;
    this.bluetoothDeviceSerialManagerProvider = bluetoothDeviceSerialManagerProvider;
    this.bluetoothManagerProvider = bluetoothManagerProvider;
    this.blePermissionRequiredProvider = blePermissionRequiredProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public BleDevicesViewModelFactory get() {
    // The Boolean from blePermissionRequiredProvider is unboxed into newInstance's boolean
    // parameter, so a provider returning null throws NullPointerException on this line, before any
    // object is built.
    return newInstance(wizardInteractorProvider.get(), bluetoothDeviceSerialManagerProvider.get(), bluetoothManagerProvider.get(), blePermissionRequiredProvider.get(), uiSchedulerProvider.get());
  }

  public static BleDevicesViewModelFactory_Factory create(
      Provider<WizardInteractor> wizardInteractorProvider,
      Provider<BluetoothDeviceSerialManager> bluetoothDeviceSerialManagerProvider,
      Provider<BluetoothManager> bluetoothManagerProvider,
      Provider<Boolean> blePermissionRequiredProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new BleDevicesViewModelFactory_Factory(wizardInteractorProvider, bluetoothDeviceSerialManagerProvider, bluetoothManagerProvider, blePermissionRequiredProvider, uiSchedulerProvider);
  }

  /**
   * Both managers have different types, so a mix-up between them fails to compile; only the order
   * among same-typed values would go unnoticed.
   */
  public static BleDevicesViewModelFactory newInstance(WizardInteractor wizardInteractor,
      BluetoothDeviceSerialManager bluetoothDeviceSerialManager,
      BluetoothManager bluetoothManager, boolean blePermissionRequired, Scheduler uiScheduler) {
    return new BleDevicesViewModelFactory(wizardInteractor, bluetoothDeviceSerialManager, bluetoothManager, blePermissionRequired, uiScheduler);
  }
}
