/*
 * Makes BleModule.provideBluetoothManager available through Dagger's Factory interface, delegating
 * each get() to the module with no other inputs.
 */
package ru.bravania.app.ble;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.bravania.sdk.common.bluetooth.BluetoothManager;

public final class BleModule_ProvideBluetoothManagerFactory implements Factory<BluetoothManager> {
  private final BleModule module;

  public BleModule_ProvideBluetoothManagerFactory(BleModule module) {
    this.module = module;
  }

  @Override
  public BluetoothManager get() {
    // Every call reaches the module method again, so whether the same BluetoothManager comes back
    // is decided by the module.
    return provideBluetoothManager(module);
  }

  public static BleModule_ProvideBluetoothManagerFactory create(BleModule module) {
    return new BleModule_ProvideBluetoothManagerFactory(module);
  }

  public static BluetoothManager provideBluetoothManager(BleModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBluetoothManager());
  }
}
