/*
 * Adapts BleModule.provideBleConnectionPreferences to Dagger's Factory interface. It holds the
 * module instance and an Application provider; each get() resolves the Application and forwards
 * both to the static helper, which calls the module method.
 */
package ru.bravania.app.ble;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BleModule_ProvideBleConnectionPreferencesFactory implements Factory<BleConnectionPreferences> {
  private final BleModule module;

  private final Provider<Application> applicationProvider;

  public BleModule_ProvideBleConnectionPreferencesFactory(BleModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BleConnectionPreferences get() {
    return provideBleConnectionPreferences(module, applicationProvider.get());
  }

  public static BleModule_ProvideBleConnectionPreferencesFactory create(BleModule module,
      Provider<Application> applicationProvider) {
    return new BleModule_ProvideBleConnectionPreferencesFactory(module, applicationProvider);
  }

  public static BleConnectionPreferences provideBleConnectionPreferences(BleModule instance,
      Application application) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null fails at injection time rather than later in a consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideBleConnectionPreferences(application));
  }
}
