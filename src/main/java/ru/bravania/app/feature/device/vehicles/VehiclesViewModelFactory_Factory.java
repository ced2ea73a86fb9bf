/*
 * Supplies VehiclesViewModelFactory instances. The constructor stores Providers for the device id,
 * vehicles interactor, navigator and UI scheduler. Each get() resolves them in that order and
 * calls newInstance, which invokes the constructor. Static create and newInstance let code build
 * the wrapper, or a factory, without the dependency graph calling get().
 */
package ru.bravania.app.feature.device.vehicles;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator;
import ru.bravania.sdk.vehicles.domain.VehiclesInteractor;

public final class VehiclesViewModelFactory_Factory implements Factory<VehiclesViewModelFactory> {
  /**
   * The boxed Long from this provider becomes the primitive deviceId of newInstance. A null from
   * the provider therefore throws NullPointerException inside get().
   */
  private final Provider<Long> deviceIdProvider;

  private final Provider<VehiclesInteractor> vehiclesInteractorProvider;

  private final Provider<DeviceFeatureNavigator> navigatorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public VehiclesViewModelFactory_Factory(Provider<Long> deviceIdProvider,
      Provider<VehiclesInteractor> vehiclesInteractorProvider,
      Provider<DeviceFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.deviceIdProvider = deviceIdProvider;
    this.vehiclesInteractorProvider = vehiclesInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public VehiclesViewModelFactory get() {
    // A fresh VehiclesViewModelFactory is built per call; the device id is read from its provider
    // each time rather than fixed when this object is created.
    return newInstance(deviceIdProvider.get(), vehiclesInteractorProvider.get(), navigatorProvider.get(), uiSchedulerProvider.get());
  }

  public static VehiclesViewModelFactory_Factory create(Provider<Long> deviceIdProvider,
      Provider<VehiclesInteractor> vehiclesInteractorProvider,
      Provider<DeviceFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new VehiclesViewModelFactory_Factory(deviceIdProvider, vehiclesInteractorProvider, navigatorProvider, uiSchedulerProvider);
  }

  public static VehiclesViewModelFactory newInstance(long deviceId,
      VehiclesInteractor vehiclesInteractor, DeviceFeatureNavigator navigator,
      Scheduler uiScheduler) {
    return new VehiclesViewModelFactory(deviceId, vehiclesInteractor, navigator, uiScheduler);
  }
}
