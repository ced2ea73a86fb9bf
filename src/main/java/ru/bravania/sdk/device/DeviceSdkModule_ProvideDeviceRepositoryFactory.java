/*
 * Produces a DeviceRepository from six dependencies: a DAO, a protocol, a Bluetooth device manager
 * provider, a Bluetooth manager, a BLE settings manager and a scheduler. It obtains the repository
 * from the module's provideDeviceRepository. get() reads each dependency from its provider and
 * forwards them to the static method. A caller that already holds the objects can call that static
 * method directly, without providers.
 */
package ru.bravania.sdk.device;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.common.bluetooth.BluetoothManager;
import ru.bravania.sdk.device.data.DeviceDAO;
import ru.bravania.sdk.device.data.DeviceProtocol;
import ru.bravania.sdk.device.data.bluetooth.BluetoothDeviceManagerProvider;
import ru.bravania.sdk.device.data.bluetooth.DeviceBleSettingsManager;
import ru.bravania.sdk.device.domain.DeviceRepository;

public final class DeviceSdkModule_ProvideDeviceRepositoryFactory implements Factory<DeviceRepository> {
  private final DeviceSdkModule module;

  /**
   * Only providers are stored, not their values, so no dependency is read until get() runs.
   */
  private final Provider<DeviceDAO> deviceDaoProvider;

  private final Provider<DeviceProtocol> protocolProvider;

  private final Provider<BluetoothDeviceManagerProvider> bluetoothDeviceManagerProvider;

  private final Provider<BluetoothManager> bluetoothManagerProvider;

  private final Provider<DeviceBleSettingsManager> deviceBleSettingsManagerProvider;

  private final Provider<Scheduler> schedulerProvider;

  /**
   * Stores references without checking them. A null provider is not noticed until get() calls it
   * and throws NullPointerException.
   */
  public DeviceSdkModule_ProvideDeviceRepositoryFactory(DeviceSdkModule module,
      Provider<DeviceDAO> deviceDaoProvider, Provider<DeviceProtocol> protocolProvider,
      Provider<BluetoothDeviceManagerProvider> bluetoothDeviceManagerProvider,
      Provider<BluetoothManager> bluetoothManagerProvider,
      Provider<DeviceBleSettingsManager> deviceBleSettingsManagerProvider,
      Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.deviceDaoProvider = deviceDaoProvider;
    this.protocolProvider = protocolProvider;
    this.bluetoothDeviceManagerProvider = bluetoothDeviceManagerProvider;
    this.bluetoothManagerProvider = bluetoothManagerProvider;
    this.deviceBleSettingsManagerProvider = deviceBleSettingsManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public DeviceRepository get() {
    // Java evaluates arguments left to right, so the providers are read in the order of the module
    // method's parameters. Each call yields a new repository unless the caller memoizes it, as the
    // component does with DoubleCheck.
    return provideDeviceRepository(module, deviceDaoProvider.get(), protocolProvider.get(), bluetoothDeviceManagerProvider.get(), bluetoothManagerProvider.get(), deviceBleSettingsManagerProvider.get(), schedulerProvider.get());
  }

  /**
   * Equivalent to the constructor. This is the entry point DaggerDeviceSdkComponent uses.
   */
  public static DeviceSdkModule_ProvideDeviceRepositoryFactory create(DeviceSdkModule module,
      Provider<DeviceDAO> deviceDaoProvider, Provider<DeviceProtocol> protocolProvider,
      Provider<BluetoothDeviceManagerProvider> bluetoothDeviceManagerProvider,
      Provider<BluetoothManager> bluetoothManagerProvider,
      Provider<DeviceBleSettingsManager> deviceBleSettingsManagerProvider,
      Provider<Scheduler> schedulerProvider) {
    return new DeviceSdkModule_ProvideDeviceRepositoryFactory(module, deviceDaoProvider, protocolProvider, bluetoothDeviceManagerProvider, bluetoothManagerProvider, deviceBleSettingsManagerProvider, schedulerProvider);
  }

  public static DeviceRepository provideDeviceRepository(DeviceSdkModule instance,
      DeviceDAO deviceDao, DeviceProtocol protocol,
      BluetoothDeviceManagerProvider bluetoothDeviceManagerProvider,
      BluetoothManager bluetoothManager, DeviceBleSettingsManager deviceBleSettingsManager,
      Scheduler scheduler) {
    // A null from the module becomes a NullPointerException here, so get() never returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceRepository(deviceDao, protocol, bluetoothDeviceManagerProvider, bluetoothManager, deviceBleSettingsManager, scheduler));
  }
}
