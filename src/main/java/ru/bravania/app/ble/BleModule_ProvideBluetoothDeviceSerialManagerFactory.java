/*
 * Wraps BleModule.provideBluetoothDeviceSerialManager as a Dagger Factory. It needs only the
 * module, so get() resolves no other dependencies and simply delegates to the static helper each
 * time it is called.
 */
package ru.bravania.app.ble;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BleModule_ProvideBluetoothDeviceSerialManagerFactory implements Factory<BluetoothDeviceSerialManager> {
  private final BleModule module;

  public BleModule_ProvideBluetoothDeviceSerialManagerFactory(BleModule module) {
    this.module = module;
  }

  @Override
  public BluetoothDeviceSerialManager get() {
    return provideBluetoothDeviceSerialManager(module);
  }

  public static BleModule_ProvideBluetoothDeviceSerialManagerFactory create(BleModule module) {
    return new BleModule_ProvideBluetoothDeviceSerialManagerFactory(module);
  }

  public static BluetoothDeviceSerialManager provideBluetoothDeviceSerialManager(BleModule instance) {
    // A null result is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideBluetoothDeviceSerialManager());
  }
}
