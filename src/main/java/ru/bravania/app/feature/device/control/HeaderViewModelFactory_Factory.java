/*
 * Supplies HeaderViewModelFactory objects to the Dagger graph from a device interactor provider
 * and a UI scheduler provider. get resolves both providers on every call and builds the result
 * through newInstance. create wraps the providers, and a null provider only fails once get runs.
 */
package ru.bravania.app.feature.device.control;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.device.domain.DeviceInteractor;

public final class HeaderViewModelFactory_Factory implements Factory<HeaderViewModelFactory> {
  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public HeaderViewModelFactory_Factory(Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  /**
   * Creates a distinct HeaderViewModelFactory on every call; this class keeps no instance between
   * calls.
   */
  @Override
  public HeaderViewModelFactory get() {
    return newInstance(deviceInteractorProvider.get(), uiSchedulerProvider.get());
  }

  public static HeaderViewModelFactory_Factory create(
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new HeaderViewModelFactory_Factory(deviceInteractorProvider, uiSchedulerProvider);
  }

  public static HeaderViewModelFactory newInstance(DeviceInteractor deviceInteractor,
      Scheduler uiScheduler) {
    return new HeaderViewModelFactory(deviceInteractor, uiScheduler);
  }
}
