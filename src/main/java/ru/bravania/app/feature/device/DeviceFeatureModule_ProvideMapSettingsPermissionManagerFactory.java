/*
 * Supplies a MapSettingsPermissionManager to Dagger. get() takes the Application from its provider
 * and hands it to DeviceFeatureModule.provideMapSettingsPermissionManager, and a null result is
 * rejected.
 */
package ru.bravania.app.feature.device;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.app.feature.device.map.settings.MapSettingsPermissionManager;

public final class DeviceFeatureModule_ProvideMapSettingsPermissionManagerFactory implements Factory<MapSettingsPermissionManager> {
  private final DeviceFeatureModule module;

  private final Provider<Application> applicationProvider;

  public DeviceFeatureModule_ProvideMapSettingsPermissionManagerFactory(DeviceFeatureModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MapSettingsPermissionManager get() {
    // The Application is requested on every call and nothing is cached here, so each get() runs
    // the module method again.
    return provideMapSettingsPermissionManager(module, applicationProvider.get());
  }

  public static DeviceFeatureModule_ProvideMapSettingsPermissionManagerFactory create(
      DeviceFeatureModule module, Provider<Application> applicationProvider) {
    return new DeviceFeatureModule_ProvideMapSettingsPermissionManagerFactory(module, applicationProvider);
  }

  public static MapSettingsPermissionManager provideMapSettingsPermissionManager(
      DeviceFeatureModule module, Application application) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // null never reaches the caller.
    return Preconditions.checkNotNullFromProvides(module.provideMapSettingsPermissionManager(application));
  }
}
