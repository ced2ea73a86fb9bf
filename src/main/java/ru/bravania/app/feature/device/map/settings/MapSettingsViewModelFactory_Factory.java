/*
 * Provides MapSettingsViewModelFactory instances for Dagger by storing five providers and
 * resolving them only when get() runs. These include a GooglePlayServiceManager, a
 * MapSettingsPermissionManager and a FeatureConfigInteractor. get() feeds the resolved values into
 * newInstance, which is the only code that calls the MapSettingsViewModelFactory constructor.
 */
package ru.bravania.app.feature.device.map.settings;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.market.google.GooglePlayServiceManager;
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor;
import ru.bravania.sdk.featureconfig.domain.FeatureConfigInteractor;

public final class MapSettingsViewModelFactory_Factory implements Factory<MapSettingsViewModelFactory> {
  /**
   * Kept as a Provider, so the GooglePlayServiceManager is not obtained until a factory is
   * actually requested.
   */
  private final Provider<GooglePlayServiceManager> googlePlayServiceManagerProvider;

  private final Provider<AppSettingsInteractor> appSettingsInteractorProvider;

  private final Provider<MapSettingsPermissionManager> mapSettingsPermissionManagerProvider;

  private final Provider<FeatureConfigInteractor> featureConfigInteractorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public MapSettingsViewModelFactory_Factory(
      Provider<GooglePlayServiceManager> googlePlayServiceManagerProvider,
      Provider<AppSettingsInteractor> appSettingsInteractorProvider,
      Provider<MapSettingsPermissionManager> mapSettingsPermissionManagerProvider,
      Provider<FeatureConfigInteractor> featureConfigInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    // Stores the providers without checking them; a null one surfaces as a NullPointerException
    // from get().
    this.googlePlayServiceManagerProvider = googlePlayServiceManagerProvider;
    this.appSettingsInteractorProvider = appSettingsInteractorProvider;
    this.mapSettingsPermissionManagerProvider = mapSettingsPermissionManagerProvider;
    this.featureConfigInteractorProvider = featureConfigInteractorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public MapSettingsViewModelFactory get() {
    // Each call queries the providers left to right and returns a new MapSettingsViewModelFactory;
    // nothing is cached between calls.
    return newInstance(googlePlayServiceManagerProvider.get(), appSettingsInteractorProvider.get(), mapSettingsPermissionManagerProvider.get(), featureConfigInteractorProvider.get(), uiSchedulerProvider.get());
  }

  /**
   * Static form of the constructor, with no extra logic.
   */
  public static MapSettingsViewModelFactory_Factory create(
      Provider<GooglePlayServiceManager> googlePlayServiceManagerProvider,
      Provider<AppSettingsInteractor> appSettingsInteractorProvider,
      Provider<MapSettingsPermissionManager> mapSettingsPermissionManagerProvider,
      Provider<FeatureConfigInteractor> featureConfigInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new MapSettingsViewModelFactory_Factory(googlePlayServiceManagerProvider, appSettingsInteractorProvider, mapSettingsPermissionManagerProvider, featureConfigInteractorProvider, uiSchedulerProvider);
  }

  /**
   * Bypasses the providers for callers that already hold the five dependencies. The argument order
   * must match both get() and the target constructor.
   */
  public static MapSettingsViewModelFactory newInstance(
      GooglePlayServiceManager googlePlayServiceManager,
      AppSettingsInteractor appSettingsInteractor,
      MapSettingsPermissionManager mapSettingsPermissionManager,
      FeatureConfigInteractor featureConfigInteractor, Scheduler uiScheduler) {
    return new MapSettingsViewModelFactory(googlePlayServiceManager, appSettingsInteractor, mapSettingsPermissionManager, featureConfigInteractor, uiScheduler);
  }
}
