/*
 * Supplies RecoveryManagerProvider instances to Dagger by calling
 * BleModule.provideRecoveryManagerProvider through a static helper; the module is the only state
 * this class holds.
 */
package ru.bravania.app.ble;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.bravania.lib.ble.common.connection.RecoveryManagerProvider;

public final class BleModule_ProvideRecoveryManagerProviderFactory implements Factory<RecoveryManagerProvider> {
  private final BleModule module;

  public BleModule_ProvideRecoveryManagerProviderFactory(BleModule module) {
    this.module = module;
  }

  @Override
  public RecoveryManagerProvider get() {
    return provideRecoveryManagerProvider(module);
  }

  public static BleModule_ProvideRecoveryManagerProviderFactory create(BleModule module) {
    return new BleModule_ProvideRecoveryManagerProviderFactory(module);
  }

  public static RecoveryManagerProvider provideRecoveryManagerProvider(BleModule instance) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException rather
    // than passing null on to consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideRecoveryManagerProvider());
  }
}
