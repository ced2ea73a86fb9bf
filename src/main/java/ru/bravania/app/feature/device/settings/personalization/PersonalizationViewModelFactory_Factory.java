/*
 * Produces PersonalizationViewModelFactory objects from five stored providers using the
 * dagger.internal.Factory contract. Construction and create only capture the providers. get
 * resolves each provider once and delegates to newInstance, which builds the target with plain
 * values. No device id flows through this factory; the locale string is the only non-service
 * input.
 */
package ru.bravania.app.feature.device.settings.personalization;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator;
import ru.bravania.sdk.device.domain.DeviceInteractor;
import ru.bravania.sdk.vehicles.domain.VehiclesInteractor;

public final class PersonalizationViewModelFactory_Factory implements Factory<PersonalizationViewModelFactory> {
  /**
   * The locale comes from a plain String provider. It is passed unchanged to the target
   * constructor, and nothing here checks or parses it.
   */
  private final Provider<String> localeProvider;

  private final Provider<DeviceFeatureNavigator> deviceFeatureNavigatorProvider;

  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<VehiclesInteractor> vehiclesInteractorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public PersonalizationViewModelFactory_Factory(Provider<String> localeProvider,
      Provider<DeviceFeatureNavigator> deviceFeatureNavigatorProvider,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<VehiclesInteractor> vehiclesInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.localeProvider = localeProvider;
    this.deviceFeatureNavigatorProvider = deviceFeatureNavigatorProvider;
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.vehiclesInteractorProvider = vehiclesInteractorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public PersonalizationViewModelFactory get() {
    // Each call re-reads all five providers, including the locale, and builds a new object. A
    // locale that changes between calls is therefore picked up by the next get.
    return newInstance(localeProvider.get(), deviceFeatureNavigatorProvider.get(), deviceInteractorProvider.get(), vehiclesInteractorProvider.get(), uiSchedulerProvider.get());
  }

  public static PersonalizationViewModelFactory_Factory create(Provider<String> localeProvider,
      Provider<DeviceFeatureNavigator> deviceFeatureNavigatorProvider,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<VehiclesInteractor> vehiclesInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new PersonalizationViewModelFactory_Factory(localeProvider, deviceFeatureNavigatorProvider, deviceInteractorProvider, vehiclesInteractorProvider, uiSchedulerProvider);
  }

  /**
   * The String locale comes first, and the remaining arguments follow the target constructor's
   * order.
   */
  public static PersonalizationViewModelFactory newInstance(String locale,
      DeviceFeatureNavigator deviceFeatureNavigator, DeviceInteractor deviceInteractor,
      VehiclesInteractor vehiclesInteractor, Scheduler uiScheduler) {
    return new PersonalizationViewModelFactory(locale, deviceFeatureNavigator, deviceInteractor, vehiclesInteractor, uiScheduler);
  }
}
