/*
 * Builds AlarmSettingsViewModelFactory instances from four providers: the device id, settings
 * interactor, alarm mapper and UI scheduler. get() reads each provider once and passes the values
 * to newInstance, which calls the constructor directly. The static create and newInstance let
 * callers either wrap providers or supply ready values.
 */
package ru.bravania.app.feature.alarmsettings.settings;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.feature.alarmsettings.mapper.AlarmMapper;
import ru.bravania.sdk.settings.domain.SettingsInteractor;

public final class AlarmSettingsViewModelFactory_Factory implements Factory<AlarmSettingsViewModelFactory> {
  private final Provider<Long> deviceIdProvider;

  private final Provider<SettingsInteractor> alarmInteractorProvider;

  private final Provider<AlarmMapper> alarmMapperProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public AlarmSettingsViewModelFactory_Factory(Provider<Long> deviceIdProvider,
      Provider<SettingsInteractor> alarmInteractorProvider, Provider<AlarmMapper> alarmMapperProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.deviceIdProvider = deviceIdProvider;
    this.alarmInteractorProvider = alarmInteractorProvider;
    this.alarmMapperProvider = alarmMapperProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public AlarmSettingsViewModelFactory get() {
    // Each call queries all four providers again and returns a new factory; a null from the
    // device-id provider fails with NullPointerException when the Long is unboxed to long.
    return newInstance(deviceIdProvider.get(), alarmInteractorProvider.get(), alarmMapperProvider.get(), uiSchedulerProvider.get());
  }

  public static AlarmSettingsViewModelFactory_Factory create(Provider<Long> deviceIdProvider,
      Provider<SettingsInteractor> alarmInteractorProvider,
      Provider<AlarmMapper> alarmMapperProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new AlarmSettingsViewModelFactory_Factory(deviceIdProvider, alarmInteractorProvider, alarmMapperProvider, uiSchedulerProvider);
  }

  public static AlarmSettingsViewModelFactory newInstance(long deviceId,
      SettingsInteractor alarmInteractor, AlarmMapper alarmMapper, Scheduler uiScheduler) {
    return new AlarmSettingsViewModelFactory(deviceId, alarmInteractor, alarmMapper, uiScheduler);
  }
}
