/*
 * Creates EditTelemetryViewModelFactory objects from eight injected providers through the
 * dagger.internal.Factory contract. create and the public constructor only store the providers and
 * read none of them. get reads one value from each provider in the constructor's parameter order
 * and hands them to newInstance. Because newInstance takes plain values, a caller can also build
 * the object with no provider at all.
 */
package ru.bravania.app.feature.device.settings.indicators;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.feature.device.control.ObdNameProvider;
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator;
import ru.bravania.sdk.device.domain.DeviceInteractor;
import ru.bravania.sdk.settings.domain.SettingsInteractor;
import ru.bravania.sdk.telemetry.domain.TelemetryInteractor;
import ru.bravania.sdk.vehicles.domain.VehiclesInteractor;

public final class EditTelemetryViewModelFactory_Factory implements Factory<EditTelemetryViewModelFactory> {
  /**
   * Holds the device id as a boxed Long. get unboxes it when it calls newInstance, so a null from
   * this provider ends in NullPointerException rather than a default id.
   */
  private final Provider<Long> deviceIdProvider;

  /**
   * This field is a provider of ObdNameProvider, not the name source itself. get calls its get
   * method to obtain the instance it passes on.
   */
  private final Provider<ObdNameProvider> obdNameProvider;

  private final Provider<TelemetryInteractor> telemetryInteractorProvider;

  private final Provider<SettingsInteractor> settingsInteractorProvider;

  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<VehiclesInteractor> vehiclesInteractorProvider;

  private final Provider<DeviceFeatureNavigator> deviceFeatureNavigatorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public EditTelemetryViewModelFactory_Factory(Provider<Long> deviceIdProvider,
      Provider<ObdNameProvider> obdNameProvider,
      Provider<TelemetryInteractor> telemetryInteractorProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<VehiclesInteractor> vehiclesInteractorProvider,
      Provider<DeviceFeatureNavigator> deviceFeatureNavigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.deviceIdProvider = deviceIdProvider;
    this.obdNameProvider = obdNameProvider;
    this.telemetryInteractorProvider = telemetryInteractorProvider;
    this.settingsInteractorProvider = settingsInteractorProvider;
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.vehiclesInteractorProvider = vehiclesInteractorProvider;
    this.deviceFeatureNavigatorProvider = deviceFeatureNavigatorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public EditTelemetryViewModelFactory get() {
    // Values are fetched left to right in the same order as the newInstance parameters. Each call
    // repeats all eight lookups and returns a distinct EditTelemetryViewModelFactory, so this
    // class never memoises a result.
    return newInstance(deviceIdProvider.get(), obdNameProvider.get(), telemetryInteractorProvider.get(), settingsInteractorProvider.get(), deviceInteractorProvider.get(), vehiclesInteractorProvider.get(), deviceFeatureNavigatorProvider.get(), uiSchedulerProvider.get());
  }

  /**
   * Wraps the same eight providers in a new instance without reading any of them. Their values are
   * resolved only later, inside get.
   */
  public static EditTelemetryViewModelFactory_Factory create(Provider<Long> deviceIdProvider,
      Provider<ObdNameProvider> obdNameProvider,
      Provider<TelemetryInteractor> telemetryInteractorProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<VehiclesInteractor> vehiclesInteractorProvider,
      Provider<DeviceFeatureNavigator> deviceFeatureNavigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new EditTelemetryViewModelFactory_Factory(deviceIdProvider, obdNameProvider, telemetryInteractorProvider, settingsInteractorProvider, deviceInteractorProvider, vehiclesInteractorProvider, deviceFeatureNavigatorProvider, uiSchedulerProvider);
  }

  /**
   * The parameters are positional and must stay aligned with the EditTelemetryViewModelFactory
   * constructor. The deviceId parameter here is a primitive long, which is why get unboxes the
   * provider's Long.
   */
  public static EditTelemetryViewModelFactory newInstance(long deviceId,
      ObdNameProvider obdNameProvider, TelemetryInteractor telemetryInteractor,
      SettingsInteractor settingsInteractor, DeviceInteractor deviceInteractor,
      VehiclesInteractor vehiclesInteractor, DeviceFeatureNavigator deviceFeatureNavigator,
      Scheduler uiScheduler) {
    return new EditTelemetryViewModelFactory(deviceId, obdNameProvider, telemetryInteractor, settingsInteractor, deviceInteractor, vehiclesInteractor, deviceFeatureNavigator, uiScheduler);
  }
}
