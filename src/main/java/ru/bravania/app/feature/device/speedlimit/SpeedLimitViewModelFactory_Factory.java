/*
 * Wraps three Providers (device interactor, settings interactor, UI scheduler) and turns them into
 * a SpeedLimitViewModelFactory on demand. get() resolves each provider and forwards the values to
 * newInstance, which calls the constructor. The static create method builds this wrapper from
 * providers, and newInstance builds a factory from ready values.
 */
package ru.bravania.app.feature.device.speedlimit;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.device.domain.DeviceInteractor;
import ru.bravania.sdk.settings.domain.SettingsInteractor;

public final class SpeedLimitViewModelFactory_Factory implements Factory<SpeedLimitViewModelFactory> {
  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<SettingsInteractor> settingsInteractorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public SpeedLimitViewModelFactory_Factory(Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.settingsInteractorProvider = settingsInteractorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public SpeedLimitViewModelFactory get() {
    // No caching: every call re-queries the providers and constructs a new
    // SpeedLimitViewModelFactory.
    return newInstance(deviceInteractorProvider.get(), settingsInteractorProvider.get(), uiSchedulerProvider.get());
  }

  public static SpeedLimitViewModelFactory_Factory create(
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new SpeedLimitViewModelFactory_Factory(deviceInteractorProvider, settingsInteractorProvider, uiSchedulerProvider);
  }

  /**
   * Does the single constructor call used by get(). Callers passing values by hand get exactly
   * what get() would build from the same inputs.
   */
  public static SpeedLimitViewModelFactory newInstance(DeviceInteractor deviceInteractor,
      SettingsInteractor settingsInteractor, Scheduler uiScheduler) {
    return new SpeedLimitViewModelFactory(deviceInteractor, settingsInteractor, uiScheduler);
  }
}
