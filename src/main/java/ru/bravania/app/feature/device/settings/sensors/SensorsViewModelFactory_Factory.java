/*
 * Supplies SensorsViewModelFactory instances to the dependency graph. The constructor stores one
 * Provider per dependency. Each get() call pulls a value from all four providers and hands them to
 * newInstance, which calls the SensorsViewModelFactory constructor. The static create and
 * newInstance methods let other code build the factory, or a single instance, without calling
 * get().
 */
package ru.bravania.app.feature.device.settings.sensors;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator;
import ru.bravania.sdk.settings.domain.SettingsInteractor;

public final class SensorsViewModelFactory_Factory implements Factory<SensorsViewModelFactory> {
  /**
   * The Long from this provider is unboxed into the long parameter of newInstance, so a provider
   * that returns null makes get() throw NullPointerException.
   */
  private final Provider<Long> deviceIdProvider;

  private final Provider<SettingsInteractor> settingsInteractorProvider;

  private final Provider<DeviceFeatureNavigator> navigatorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public SensorsViewModelFactory_Factory(Provider<Long> deviceIdProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<DeviceFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.deviceIdProvider = deviceIdProvider;
    this.settingsInteractorProvider = settingsInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public SensorsViewModelFactory get() {
    // Providers are queried anew on every call and nothing is cached here. Whether two calls share
    // the same interactor or navigator depends only on how those providers are scoped.
    return newInstance(deviceIdProvider.get(), settingsInteractorProvider.get(), navigatorProvider.get(), uiSchedulerProvider.get());
  }

  public static SensorsViewModelFactory_Factory create(Provider<Long> deviceIdProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<DeviceFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new SensorsViewModelFactory_Factory(deviceIdProvider, settingsInteractorProvider, navigatorProvider, uiSchedulerProvider);
  }

  public static SensorsViewModelFactory newInstance(long deviceId,
      SettingsInteractor settingsInteractor, DeviceFeatureNavigator navigator,
      Scheduler uiScheduler) {
    return new SensorsViewModelFactory(deviceId, settingsInteractor, navigator, uiScheduler);
  }
}
