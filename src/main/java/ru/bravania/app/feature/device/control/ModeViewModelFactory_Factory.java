package ru.bravania.app.feature.device.control;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.device.domain.DeviceInteractor;

/**
 * Builds a ModeViewModelFactory on each get(). The interactor and the UI scheduler are fetched
 * again every time, and nothing is cached.
 */
public final class ModeViewModelFactory_Factory implements Factory<ModeViewModelFactory> {
  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public ModeViewModelFactory_Factory(Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public ModeViewModelFactory get() {
    // The interactor provider is asked first and the scheduler second, following the constructor's
    // order.
    return newInstance(deviceInteractorProvider.get(), uiSchedulerProvider.get());
  }

  public static ModeViewModelFactory_Factory create(
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new ModeViewModelFactory_Factory(deviceInteractorProvider, uiSchedulerProvider);
  }

  public static ModeViewModelFactory newInstance(DeviceInteractor deviceInteractor,
      Scheduler uiScheduler) {
    return new ModeViewModelFactory(deviceInteractor, uiScheduler);
  }
}
