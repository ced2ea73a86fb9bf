/*
 * Supplies IndicatorsViewModelFactory objects to the Dagger graph, each built from a device
 * interactor and a UI scheduler taken from providers. create stores the pair of providers, and get
 * resolves them on each call. newInstance performs the construction and can also be called
 * directly with ready objects.
 */
package ru.bravania.app.feature.device.control;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.device.domain.DeviceInteractor;

public final class IndicatorsViewModelFactory_Factory implements Factory<IndicatorsViewModelFactory> {
  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public IndicatorsViewModelFactory_Factory(Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  /**
   * Calls the interactor provider before the scheduler provider, then returns a new
   * IndicatorsViewModelFactory; nothing is cached in this class.
   */
  @Override
  public IndicatorsViewModelFactory get() {
    return newInstance(deviceInteractorProvider.get(), uiSchedulerProvider.get());
  }

  public static IndicatorsViewModelFactory_Factory create(
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new IndicatorsViewModelFactory_Factory(deviceInteractorProvider, uiSchedulerProvider);
  }

  public static IndicatorsViewModelFactory newInstance(DeviceInteractor deviceInteractor,
      Scheduler uiScheduler) {
    return new IndicatorsViewModelFactory(deviceInteractor, uiScheduler);
  }
}
