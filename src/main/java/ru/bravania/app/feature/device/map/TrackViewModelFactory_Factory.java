/*
 * Supplies TrackViewModelFactory instances through Dagger's Factory interface from seven stored
 * providers. It follows the same flow as the other factories here: store the providers, resolve
 * them in get(), construct in newInstance. The dependencies are device, track and history
 * interactors, both settings interactors, ObdNameProvider and a Scheduler, and none is touched
 * until get() is called.
 */
package ru.bravania.app.feature.device.map;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.feature.device.control.ObdNameProvider;
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor;
import ru.bravania.sdk.device.domain.DeviceInteractor;
import ru.bravania.sdk.history.domain.HistoryInteractor;
import ru.bravania.sdk.settings.domain.SettingsInteractor;
import ru.bravania.sdk.tracksupport.domain.TrackInteractor;

public final class TrackViewModelFactory_Factory implements Factory<TrackViewModelFactory> {
  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<TrackInteractor> trackInteractorProvider;

  private final Provider<AppSettingsInteractor> appSettingsInteractorProvider;

  private final Provider<SettingsInteractor> settingsInteractorProvider;

  private final Provider<HistoryInteractor> historyInteractorProvider;

  private final Provider<ObdNameProvider> obdNameProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public TrackViewModelFactory_Factory(Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<TrackInteractor> trackInteractorProvider,
      Provider<AppSettingsInteractor> appSettingsInteractorProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<HistoryInteractor> historyInteractorProvider,
      Provider<ObdNameProvider> obdNameProvider, Provider<Scheduler> uiSchedulerProvider) {
    // Assignments only; no argument is checked, including for null, until get() uses the provider.
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.trackInteractorProvider = trackInteractorProvider;
    this.appSettingsInteractorProvider = appSettingsInteractorProvider;
    this.settingsInteractorProvider = settingsInteractorProvider;
    this.historyInteractorProvider = historyInteractorProvider;
    this.obdNameProvider = obdNameProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public TrackViewModelFactory get() {
    // Resolves all seven providers in declaration order on every call and yields a fresh
    // TrackViewModelFactory each time. A failure in one provider ends the call before any later
    // provider runs.
    return newInstance(deviceInteractorProvider.get(), trackInteractorProvider.get(), appSettingsInteractorProvider.get(), settingsInteractorProvider.get(), historyInteractorProvider.get(), obdNameProvider.get(), uiSchedulerProvider.get());
  }

  /**
   * Same as calling the constructor; it gives wiring code a uniform static entry point.
   */
  public static TrackViewModelFactory_Factory create(
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<TrackInteractor> trackInteractorProvider,
      Provider<AppSettingsInteractor> appSettingsInteractorProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<HistoryInteractor> historyInteractorProvider,
      Provider<ObdNameProvider> obdNameProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new TrackViewModelFactory_Factory(deviceInteractorProvider, trackInteractorProvider, appSettingsInteractorProvider, settingsInteractorProvider, historyInteractorProvider, obdNameProvider, uiSchedulerProvider);
  }

  /**
   * Direct construction path for callers that already hold the dependencies. Keep the parameter
   * order identical to the TrackViewModelFactory constructor and to the order used in get().
   */
  public static TrackViewModelFactory newInstance(DeviceInteractor deviceInteractor,
      TrackInteractor trackInteractor, AppSettingsInteractor appSettingsInteractor,
      SettingsInteractor settingsInteractor, HistoryInteractor historyInteractor,
      ObdNameProvider obdNameProvider, Scheduler uiScheduler) {
    return new TrackViewModelFactory(deviceInteractor, trackInteractor, appSettingsInteractor, settingsInteractor, historyInteractor, obdNameProvider, uiScheduler);
  }
}
