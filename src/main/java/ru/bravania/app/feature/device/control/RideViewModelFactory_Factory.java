/*
 * Supplies RideViewModelFactory objects to the Dagger graph from four providers: a device
 * interactor, an ObdNameProvider, the AppConfig and a UI scheduler. create wraps the providers,
 * and get resolves them on each call and hands the results to newInstance, which calls the
 * constructor. Holding only the providers means nothing is built until get runs.
 */
package ru.bravania.app.feature.device.control;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.AppConfig;
import ru.bravania.sdk.device.domain.DeviceInteractor;

public final class RideViewModelFactory_Factory implements Factory<RideViewModelFactory> {
  private final Provider<DeviceInteractor> deviceInteractorProvider;

  /**
   * This field is the Provider that supplies an ObdNameProvider instance, despite sharing that
   * type's name.
   */
  private final Provider<ObdNameProvider> obdNameProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public RideViewModelFactory_Factory(Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<ObdNameProvider> obdNameProvider, Provider<AppConfig> appConfigProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.obdNameProvider = obdNameProvider;
    this.appConfigProvider = appConfigProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  /**
   * Calls the providers left to right, so the interactor is resolved before the ObdNameProvider,
   * the config and the scheduler; each call returns a new RideViewModelFactory.
   */
  @Override
  public RideViewModelFactory get() {
    return newInstance(deviceInteractorProvider.get(), obdNameProvider.get(), appConfigProvider.get(), uiSchedulerProvider.get());
  }

  public static RideViewModelFactory_Factory create(
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<ObdNameProvider> obdNameProvider, Provider<AppConfig> appConfigProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new RideViewModelFactory_Factory(deviceInteractorProvider, obdNameProvider, appConfigProvider, uiSchedulerProvider);
  }

  /**
   * The constructor receives these four values by position, so this order must stay aligned with
   * it.
   */
  public static RideViewModelFactory newInstance(DeviceInteractor deviceInteractor,
      ObdNameProvider obdNameProvider, AppConfig appConfig, Scheduler uiScheduler) {
    return new RideViewModelFactory(deviceInteractor, obdNameProvider, appConfig, uiScheduler);
  }
}
