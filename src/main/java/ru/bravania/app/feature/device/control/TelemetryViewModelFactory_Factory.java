/*
 * Supplies TelemetryViewModelFactory objects to the Dagger graph from eight providers: an
 * ObdNameProvider, the telemetry, settings, device, command and vehicle interactors, a
 * TelemetryStorage and a UI scheduler. create wraps all eight providers, and get resolves them on
 * every call and passes them to newInstance. newInstance hands the values to the constructor by
 * position. Unlike the other factories in this package, the device interactor is the fourth
 * argument here, not the first.
 */
package ru.bravania.app.feature.device.control;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.cmd.domain.CmdInteractor;
import ru.bravania.sdk.device.domain.DeviceInteractor;
import ru.bravania.sdk.settings.domain.SettingsInteractor;
import ru.bravania.sdk.telemetry.domain.TelemetryInteractor;
import ru.bravania.sdk.vehicles.domain.VehiclesInteractor;

public final class TelemetryViewModelFactory_Factory implements Factory<TelemetryViewModelFactory> {
  /**
   * This field is the Provider that supplies an ObdNameProvider instance, not that object itself.
   */
  private final Provider<ObdNameProvider> obdNameProvider;

  private final Provider<TelemetryInteractor> telemetryInteractorProvider;

  private final Provider<SettingsInteractor> settingsInteractorProvider;

  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<CmdInteractor> cmdInteractorProvider;

  private final Provider<VehiclesInteractor> vehiclesInteractorProvider;

  /**
   * Provider whose get yields the TelemetryStorage passed to the built factory; any sharing of
   * that storage between built factories depends on this provider's scope.
   */
  private final Provider<TelemetryStorage> telemetryStorageProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  /**
   * Stores the eight providers as given, with no null checks and no calls to them. A null provider
   * causes a NullPointerException only when get reaches it.
   */
  public TelemetryViewModelFactory_Factory(Provider<ObdNameProvider> obdNameProvider,
      Provider<TelemetryInteractor> telemetryInteractorProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<CmdInteractor> cmdInteractorProvider,
      Provider<VehiclesInteractor> vehiclesInteractorProvider,
      Provider<TelemetryStorage> telemetryStorageProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.obdNameProvider = obdNameProvider;
    this.telemetryInteractorProvider = telemetryInteractorProvider;
    this.settingsInteractorProvider = settingsInteractorProvider;
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.cmdInteractorProvider = cmdInteractorProvider;
    this.vehiclesInteractorProvider = vehiclesInteractorProvider;
    this.telemetryStorageProvider = telemetryStorageProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  /**
   * Java evaluates these eight calls left to right, so the ObdNameProvider is resolved first and
   * the scheduler last. If any provider throws, its exception reaches the caller, and the
   * providers after it are not called. Each successful call returns a new
   * TelemetryViewModelFactory.
   */
  @Override
  public TelemetryViewModelFactory get() {
    return newInstance(obdNameProvider.get(), telemetryInteractorProvider.get(), settingsInteractorProvider.get(), deviceInteractorProvider.get(), cmdInteractorProvider.get(), vehiclesInteractorProvider.get(), telemetryStorageProvider.get(), uiSchedulerProvider.get());
  }

  /**
   * Creates a new wrapper around the same eight providers in constructor order, without resolving
   * any of them.
   */
  public static TelemetryViewModelFactory_Factory create(
      Provider<ObdNameProvider> obdNameProvider,
      Provider<TelemetryInteractor> telemetryInteractorProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<CmdInteractor> cmdInteractorProvider,
      Provider<VehiclesInteractor> vehiclesInteractorProvider,
      Provider<TelemetryStorage> telemetryStorageProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new TelemetryViewModelFactory_Factory(obdNameProvider, telemetryInteractorProvider, settingsInteractorProvider, deviceInteractorProvider, cmdInteractorProvider, vehiclesInteractorProvider, telemetryStorageProvider, uiSchedulerProvider);
  }

  /**
   * The eight parameters are forwarded by position in this order, which must stay identical to
   * TelemetryViewModelFactory's constructor and to the call in get.
   */
  public static TelemetryViewModelFactory newInstance(ObdNameProvider obdNameProvider,
      TelemetryInteractor telemetryInteractor, SettingsInteractor settingsInteractor,
      DeviceInteractor deviceInteractor, CmdInteractor cmdInteractor,
      VehiclesInteractor vehiclesInteractor, TelemetryStorage telemetryStorage,
      Scheduler uiScheduler) {
    return new TelemetryViewModelFactory(obdNameProvider, telemetryInteractor, settingsInteractor, deviceInteractor, cmdInteractor, vehiclesInteractor, telemetryStorage, uiScheduler);
  }
}
