/*
 * Supplies GuardViewModelFactory objects to the Dagger graph from a device interactor provider and
 * a UI scheduler provider. create wraps the pair, and get calls both providers and forwards the
 * results to newInstance. newInstance lets callers that already hold the two objects skip the
 * providers.
 */
package ru.bravania.app.feature.device.control;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.device.domain.DeviceInteractor;

public final class GuardViewModelFactory_Factory implements Factory<GuardViewModelFactory> {
  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public GuardViewModelFactory_Factory(Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  /**
   * Resolves the interactor first and then the scheduler, and returns a new GuardViewModelFactory
   * each time, never one cached here.
   */
  @Override
  public GuardViewModelFactory get() {
    return newInstance(deviceInteractorProvider.get(), uiSchedulerProvider.get());
  }

  public static GuardViewModelFactory_Factory create(
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new GuardViewModelFactory_Factory(deviceInteractorProvider, uiSchedulerProvider);
  }

  public static GuardViewModelFactory newInstance(DeviceInteractor deviceInteractor,
      Scheduler uiScheduler) {
    return new GuardViewModelFactory(deviceInteractor, uiScheduler);
  }
}
