/*
 * Supplies EngineViewModelFactory objects to the Dagger graph from two providers: a device
 * interactor and a UI scheduler. get resolves both providers on every call and passes the results
 * to newInstance. create only wraps the providers, so nothing is resolved until the first get.
 */
package ru.bravania.app.feature.device.control;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.device.domain.DeviceInteractor;

public final class EngineViewModelFactory_Factory implements Factory<EngineViewModelFactory> {
  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public EngineViewModelFactory_Factory(Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  /**
   * Builds a new EngineViewModelFactory on each call; whether the interactor and scheduler are
   * shared between calls depends only on the scopes of the providers.
   */
  @Override
  public EngineViewModelFactory get() {
    return newInstance(deviceInteractorProvider.get(), uiSchedulerProvider.get());
  }

  public static EngineViewModelFactory_Factory create(
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new EngineViewModelFactory_Factory(deviceInteractorProvider, uiSchedulerProvider);
  }

  public static EngineViewModelFactory newInstance(DeviceInteractor deviceInteractor,
      Scheduler uiScheduler) {
    return new EngineViewModelFactory(deviceInteractor, uiScheduler);
  }
}
