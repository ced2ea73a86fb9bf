/*
 * Supplies AutostartViewModelFactory objects to the Dagger graph from three providers: a device
 * interactor, a settings interactor and a UI scheduler. The static create method wraps the
 * providers once, and get resolves them again on every call. newInstance does the actual
 * construction, so code that already holds the three objects can build one without any providers.
 */
package ru.bravania.app.feature.device.control;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.device.domain.DeviceInteractor;
import ru.bravania.sdk.settings.domain.SettingsInteractor;

public final class AutostartViewModelFactory_Factory implements Factory<AutostartViewModelFactory> {
  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<SettingsInteractor> settingsInteractorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  /**
   * Stores the providers unresolved and without null checks, so a null provider fails with a
   * NullPointerException only when get runs.
   */
  public AutostartViewModelFactory_Factory(Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.settingsInteractorProvider = settingsInteractorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  /**
   * Each call asks all three providers in argument order and builds a new
   * AutostartViewModelFactory, so two calls give two distinct objects.
   */
  @Override
  public AutostartViewModelFactory get() {
    return newInstance(deviceInteractorProvider.get(), settingsInteractorProvider.get(), uiSchedulerProvider.get());
  }

  public static AutostartViewModelFactory_Factory create(
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new AutostartViewModelFactory_Factory(deviceInteractorProvider, settingsInteractorProvider, uiSchedulerProvider);
  }

  public static AutostartViewModelFactory newInstance(DeviceInteractor deviceInteractor,
      SettingsInteractor settingsInteractor, Scheduler uiScheduler) {
    return new AutostartViewModelFactory(deviceInteractor, settingsInteractor, uiScheduler);
  }
}
