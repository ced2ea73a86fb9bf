/*
 * Builds MapViewModelFactory objects on demand under Dagger's Factory contract, holding one
 * javax.inject Provider for each constructor dependency. The constructor and create only store the
 * eleven providers, and nothing is resolved until get() runs. get() pulls one value from each
 * provider in parameter order and hands them to newInstance. newInstance is the one place that
 * calls the MapViewModelFactory constructor, so the provider path and callers that already hold
 * the dependencies end in the same construction. No mutable state is kept: every field is final
 * and set once.
 */
package ru.bravania.app.feature.device.map;

import android.app.Application;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.feature.device.common.StatusTypeTextProvider;
import ru.bravania.app.feature.device.map.model.MapState;
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator;
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor;
import ru.bravania.sdk.device.domain.DeviceInteractor;
import ru.bravania.sdk.maps.domain.MapsInteractor;
import ru.bravania.sdk.settings.domain.SettingsInteractor;
import ru.bravania.sdk.vehicles.domain.VehiclesInteractor;

public final class MapViewModelFactory_Factory implements Factory<MapViewModelFactory> {
  /**
   * The class keeps providers rather than the values they return, so each get() asks them again.
   * Whether the same object comes back depends on how each binding is scoped, not on this class.
   */
  private final Provider<MapState> mapStateProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<DeviceFeatureNavigator> navigatorProvider;

  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<SettingsInteractor> settingsInteractorProvider;

  private final Provider<AppSettingsInteractor> appSettingsInteractorProvider;

  private final Provider<VehiclesInteractor> vehiclesInteractorProvider;

  private final Provider<MapsInteractor> mapsInteractorProvider;

  private final Provider<DayNameProvider> dayNameProvider;

  private final Provider<StatusTypeTextProvider> statusTypeTextProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public MapViewModelFactory_Factory(Provider<MapState> mapStateProvider,
      Provider<Application> applicationProvider,
      Provider<DeviceFeatureNavigator> navigatorProvider,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<AppSettingsInteractor> appSettingsInteractorProvider,
      Provider<VehiclesInteractor> vehiclesInteractorProvider,
      Provider<MapsInteractor> mapsInteractorProvider,
      Provider<DayNameProvider> dayNameProvider,
      Provider<StatusTypeTextProvider> statusTypeTextProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    // There are no null checks here: a null provider is stored as is and fails with a
    // NullPointerException only when get() dereferences it.
    this.mapStateProvider = mapStateProvider;
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.settingsInteractorProvider = settingsInteractorProvider;
    this.appSettingsInteractorProvider = appSettingsInteractorProvider;
    this.vehiclesInteractorProvider = vehiclesInteractorProvider;
    this.mapsInteractorProvider = mapsInteractorProvider;
    this.dayNameProvider = dayNameProvider;
    this.statusTypeTextProvider = statusTypeTextProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public MapViewModelFactory get() {
    // Java evaluates these arguments left to right, so the providers are queried in constructor
    // order. If one throws, the later ones are never called and no factory is built. Each
    // successful call returns a new MapViewModelFactory because newInstance always uses new.
    return newInstance(mapStateProvider.get(), applicationProvider.get(), navigatorProvider.get(), deviceInteractorProvider.get(), settingsInteractorProvider.get(), appSettingsInteractorProvider.get(), vehiclesInteractorProvider.get(), mapsInteractorProvider.get(), dayNameProvider.get(), statusTypeTextProvider.get(), uiSchedulerProvider.get());
  }

  /**
   * Static counterpart of the constructor that adds no checks, so wiring code can build the
   * factory without naming the constructor.
   */
  public static MapViewModelFactory_Factory create(Provider<MapState> mapStateProvider,
      Provider<Application> applicationProvider,
      Provider<DeviceFeatureNavigator> navigatorProvider,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<AppSettingsInteractor> appSettingsInteractorProvider,
      Provider<VehiclesInteractor> vehiclesInteractorProvider,
      Provider<MapsInteractor> mapsInteractorProvider, Provider<DayNameProvider> dayNameProvider,
      Provider<StatusTypeTextProvider> statusTypeTextProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new MapViewModelFactory_Factory(mapStateProvider, applicationProvider, navigatorProvider, deviceInteractorProvider, settingsInteractorProvider, appSettingsInteractorProvider, vehiclesInteractorProvider, mapsInteractorProvider, dayNameProvider, statusTypeTextProvider, uiSchedulerProvider);
  }

  /**
   * Takes dependencies that are already resolved and skips the providers. When a dependency is
   * added or removed, this parameter order must stay in step with get() and with the
   * MapViewModelFactory constructor.
   */
  public static MapViewModelFactory newInstance(MapState mapState, Application application,
      DeviceFeatureNavigator navigator, DeviceInteractor deviceInteractor,
      SettingsInteractor settingsInteractor, AppSettingsInteractor appSettingsInteractor,
      VehiclesInteractor vehiclesInteractor, MapsInteractor mapsInteractor,
      DayNameProvider dayNameProvider, StatusTypeTextProvider statusTypeTextProvider,
      Scheduler uiScheduler) {
    return new MapViewModelFactory(mapState, application, navigator, deviceInteractor, settingsInteractor, appSettingsInteractor, vehiclesInteractor, mapsInteractor, dayNameProvider, statusTypeTextProvider, uiScheduler);
  }
}
