/*
 * Supplies SensorViewModelFactory objects to the Dagger graph from a device interactor provider
 * and a UI scheduler provider. get resolves both providers each time it is called and builds
 * through newInstance. create only wraps the providers, so nothing is resolved until the first
 * get.
 */
package ru.bravania.app.feature.device.control;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.device.domain.DeviceInteractor;

public final class SensorViewModelFactory_Factory implements Factory<SensorViewModelFactory> {
  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public SensorViewModelFactory_Factory(Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  /**
   * Returns a new SensorViewModelFactory per call; this class holds providers only, never a built
   * instance.
   */
  @Override
  public SensorViewModelFactory get() {
    return newInstance(deviceInteractorProvider.get(), uiSchedulerProvider.get());
  }

  public static SensorViewModelFactory_Factory create(
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new SensorViewModelFactory_Factory(deviceInteractorProvider, uiSchedulerProvider);
  }

  public static SensorViewModelFactory newInstance(DeviceInteractor deviceInteractor,
      Scheduler uiScheduler) {
    return new SensorViewModelFactory(deviceInteractor, uiScheduler);
  }
}
