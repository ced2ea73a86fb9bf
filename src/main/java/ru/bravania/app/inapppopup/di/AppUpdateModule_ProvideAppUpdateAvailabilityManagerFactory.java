/*
 * Creates the AppUpdateAvailabilityManager through
 * AppUpdateModule.provideAppUpdateAvailabilityManager, gathering six dependencies from providers:
 * feature config interactor, application update manager, version check manager, update storage,
 * time source and a Scheduler. The constructor and create() store only the module and the
 * providers. On get(), each provider is resolved once, in the module method's parameter order. The
 * static helper then calls the module and rejects a null result with NullPointerException.
 */
package ru.bravania.app.inapppopup.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.inapppopup.appupdate.AppUpdateAvailabilityManager;
import ru.bravania.app.inapppopup.appupdate.AppUpdateStorage;
import ru.bravania.app.inapppopup.appupdate.AppUpdateVersionCheckManager;
import ru.bravania.appupdate.updatemanager.ApplicationUpdateManager;
import ru.bravania.lib.time.TimeProvider;
import ru.bravania.sdk.featureconfig.domain.FeatureConfigInteractor;

public final class AppUpdateModule_ProvideAppUpdateAvailabilityManagerFactory implements Factory<AppUpdateAvailabilityManager> {
  /**
   * Holder of the provideAppUpdateAvailabilityManager method; the same module reference serves
   * every get().
   */
  private final AppUpdateModule module;

  private final Provider<FeatureConfigInteractor> featureConfigInteractorProvider;

  private final Provider<ApplicationUpdateManager> applicationUpdateManagerProvider;

  private final Provider<AppUpdateVersionCheckManager> appUpdateVersionCheckManagerProvider;

  private final Provider<AppUpdateStorage> appUpdateStorageProvider;

  /**
   * Like the other provider fields, this is resolved afresh on every get() rather than once at
   * construction.
   */
  private final Provider<TimeProvider> timeProvider;

  private final Provider<Scheduler> schedulerProvider;

  public AppUpdateModule_ProvideAppUpdateAvailabilityManagerFactory(AppUpdateModule module,
      Provider<FeatureConfigInteractor> featureConfigInteractorProvider,
      Provider<ApplicationUpdateManager> applicationUpdateManagerProvider,
      Provider<AppUpdateVersionCheckManager> appUpdateVersionCheckManagerProvider,
      Provider<AppUpdateStorage> appUpdateStorageProvider, Provider<TimeProvider> timeProvider,
      Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.featureConfigInteractorProvider = featureConfigInteractorProvider;
    this.applicationUpdateManagerProvider = applicationUpdateManagerProvider;
    this.appUpdateVersionCheckManagerProvider = appUpdateVersionCheckManagerProvider;
    this.appUpdateStorageProvider = appUpdateStorageProvider;
    this.timeProvider = timeProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public AppUpdateAvailabilityManager get() {
    // All six lookups happen before the module runs, so an exception from any provider leaves the
    // module method uncalled.
    return provideAppUpdateAvailabilityManager(module, featureConfigInteractorProvider.get(), applicationUpdateManagerProvider.get(), appUpdateVersionCheckManagerProvider.get(), appUpdateStorageProvider.get(), timeProvider.get(), schedulerProvider.get());
  }

  public static AppUpdateModule_ProvideAppUpdateAvailabilityManagerFactory create(
      AppUpdateModule module,
      Provider<FeatureConfigInteractor> featureConfigInteractorProvider,
      Provider<ApplicationUpdateManager> applicationUpdateManagerProvider,
      Provider<AppUpdateVersionCheckManager> appUpdateVersionCheckManagerProvider,
      Provider<AppUpdateStorage> appUpdateStorageProvider, Provider<TimeProvider> timeProvider,
      Provider<Scheduler> schedulerProvider) {
    // Builds an instance identical to the one from the public constructor; no provider is resolved
    // yet.
    return new AppUpdateModule_ProvideAppUpdateAvailabilityManagerFactory(module, featureConfigInteractorProvider, applicationUpdateManagerProvider, appUpdateVersionCheckManagerProvider, appUpdateStorageProvider, timeProvider, schedulerProvider);
  }

  public static AppUpdateAvailabilityManager provideAppUpdateAvailabilityManager(
      AppUpdateModule instance, FeatureConfigInteractor featureConfigInteractor,
      ApplicationUpdateManager applicationUpdateManager,
      AppUpdateVersionCheckManager appUpdateVersionCheckManager,
      AppUpdateStorage appUpdateStorage, TimeProvider timeProvider, Scheduler scheduler) {
    // checkNotNullFromProvides converts a null manager from the module into a NullPointerException
    // at resolution time.
    return Preconditions.checkNotNullFromProvides(instance.provideAppUpdateAvailabilityManager(featureConfigInteractor, applicationUpdateManager, appUpdateVersionCheckManager, appUpdateStorage, timeProvider, scheduler));
  }
}
