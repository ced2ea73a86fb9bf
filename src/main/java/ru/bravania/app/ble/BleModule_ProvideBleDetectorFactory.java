/*
 * Exposes BleModule.provideBleDetector as a Dagger Factory. On each get() it obtains the
 * Application from its provider and passes it, with the stored module, to the static
 * provideBleDetector helper.
 */
package ru.bravania.app.ble;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.lib.ble.common.BleDetector;

public final class BleModule_ProvideBleDetectorFactory implements Factory<BleDetector> {
  private final BleModule module;

  private final Provider<Application> applicationProvider;

  public BleModule_ProvideBleDetectorFactory(BleModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BleDetector get() {
    return provideBleDetector(module, applicationProvider.get());
  }

  public static BleModule_ProvideBleDetectorFactory create(BleModule module,
      Provider<Application> applicationProvider) {
    return new BleModule_ProvideBleDetectorFactory(module, applicationProvider);
  }

  public static BleDetector provideBleDetector(BleModule instance, Application application) {
    // A null BleDetector from the module becomes a NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideBleDetector(application));
  }
}
