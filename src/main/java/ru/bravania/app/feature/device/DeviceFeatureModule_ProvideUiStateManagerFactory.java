/*
 * Dagger factory that yields UiStateManager through DeviceFeatureModule. create wraps one module
 * instance, and the static provideUiStateManager gives the same result without a factory object.
 */
package ru.bravania.app.feature.device;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.bravania.app.feature.device.state.UiStateManager;

/**
 * Gets UiStateManager from DeviceFeatureModule. The module method is called again on every get,
 * with no caching here.
 */
public final class DeviceFeatureModule_ProvideUiStateManagerFactory implements Factory<UiStateManager> {
  private final DeviceFeatureModule module;

  public DeviceFeatureModule_ProvideUiStateManagerFactory(DeviceFeatureModule module) {
    this.module = module;
  }

  @Override
  public UiStateManager get() {
    return provideUiStateManager(module);
  }

  public static DeviceFeatureModule_ProvideUiStateManagerFactory create(
      DeviceFeatureModule module) {
    return new DeviceFeatureModule_ProvideUiStateManagerFactory(module);
  }

  public static UiStateManager provideUiStateManager(DeviceFeatureModule module) {
    // Throws NullPointerException if the module method returns null, because a provided binding
    // may not be null.
    return Preconditions.checkNotNullFromProvides(module.provideUiStateManager());
  }
}
