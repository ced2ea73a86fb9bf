/*
 * Builds VehicleViewModelFactory objects for Dagger from four providers: a DeviceInteractor, a
 * VehiclesInteractor, a VehicleStorageHelper from this package and a Scheduler. create() captures
 * the providers. get() resolves all four each time it is called and forwards them to newInstance,
 * which is the single place the constructor is called.
 */
package ru.bravania.app.feature.device.control;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.device.domain.DeviceInteractor;
import ru.bravania.sdk.vehicles.domain.VehiclesInteractor;

public final class VehicleViewModelFactory_Factory implements Factory<VehicleViewModelFactory> {
  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<VehiclesInteractor> vehiclesInteractorProvider;

  private final Provider<VehicleStorageHelper> vehicleStorageHelperProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public VehicleViewModelFactory_Factory(Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<VehiclesInteractor> vehiclesInteractorProvider,
      Provider<VehicleStorageHelper> vehicleStorageHelperProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.vehiclesInteractorProvider = vehiclesInteractorProvider;
    this.vehicleStorageHelperProvider = vehicleStorageHelperProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public VehicleViewModelFactory get() {
    // Providers are queried left to right on every call, and a new VehicleViewModelFactory is
    // returned each time. If a constructor parameter is added, this call, create() and newInstance
    // must all change together.
    return newInstance(deviceInteractorProvider.get(), vehiclesInteractorProvider.get(), vehicleStorageHelperProvider.get(), uiSchedulerProvider.get());
  }

  public static VehicleViewModelFactory_Factory create(
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<VehiclesInteractor> vehiclesInteractorProvider,
      Provider<VehicleStorageHelper> vehicleStorageHelperProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new VehicleViewModelFactory_Factory(deviceInteractorProvider, vehiclesInteractorProvider, vehicleStorageHelperProvider, uiSchedulerProvider);
  }

  /**
   * Builds the object straight from concrete values, with no providers involved.
   */
  public static VehicleViewModelFactory newInstance(DeviceInteractor deviceInteractor,
      VehiclesInteractor vehiclesInteractor, VehicleStorageHelper vehicleStorageHelper,
      Scheduler uiScheduler) {
    return new VehicleViewModelFactory(deviceInteractor, vehiclesInteractor, vehicleStorageHelper, uiScheduler);
  }
}
