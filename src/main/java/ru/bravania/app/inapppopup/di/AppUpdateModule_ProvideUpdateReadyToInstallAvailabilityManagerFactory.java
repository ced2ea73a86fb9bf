/*
 * Dagger factory that builds UpdateReadyToInstallAvailabilityManager through AppUpdateModule from
 * three providers: the update manager, the update storage and the time source. create and the
 * constructor only store the module and the providers, and nothing is built until get(). The
 * static provide method makes the actual call, so it can also be used with ready instances and no
 * factory.
 */
package ru.bravania.app.inapppopup.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.app.inapppopup.appupdate.AppUpdateStorage;
import ru.bravania.app.inapppopup.appupdate.UpdateReadyToInstallAvailabilityManager;
import ru.bravania.appupdate.updatemanager.ApplicationUpdateManager;
import ru.bravania.lib.time.TimeProvider;

/**
 * Every get() reads the three providers in the module method's parameter order.
 */
public final class AppUpdateModule_ProvideUpdateReadyToInstallAvailabilityManagerFactory implements Factory<UpdateReadyToInstallAvailabilityManager> {
  private final AppUpdateModule module;

  private final Provider<ApplicationUpdateManager> applicationUpdateManagerProvider;

  private final Provider<AppUpdateStorage> appUpdateStorageProvider;

  private final Provider<TimeProvider> timeProvider;

  public AppUpdateModule_ProvideUpdateReadyToInstallAvailabilityManagerFactory(AppUpdateModule module, Provider<ApplicationUpdateManager> applicationUpdateManagerProvider, Provider<AppUpdateStorage> appUpdateStorageProvider, Provider<TimeProvider> timeProvider) {
    this.module = module;
    this.applicationUpdateManagerProvider = applicationUpdateManagerProvider;
    this.appUpdateStorageProvider = appUpdateStorageProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public UpdateReadyToInstallAvailabilityManager get() {
    // Each call asks every provider again, so whether instances are shared depends on the
    // providers' own scoping, not on this factory.
    return provideUpdateReadyToInstallAvailabilityManager(module, applicationUpdateManagerProvider.get(), appUpdateStorageProvider.get(), timeProvider.get());
  }

  public static AppUpdateModule_ProvideUpdateReadyToInstallAvailabilityManagerFactory create(AppUpdateModule module, Provider<ApplicationUpdateManager> applicationUpdateManagerProvider, Provider<AppUpdateStorage> appUpdateStorageProvider, Provider<TimeProvider> timeProvider) {
    return new AppUpdateModule_ProvideUpdateReadyToInstallAvailabilityManagerFactory(module, applicationUpdateManagerProvider, appUpdateStorageProvider, timeProvider);
  }

  public static UpdateReadyToInstallAvailabilityManager provideUpdateReadyToInstallAvailabilityManager(AppUpdateModule instance, ApplicationUpdateManager applicationUpdateManager, AppUpdateStorage appUpdateStorage, TimeProvider timeProvider) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, which
    // keeps the provided value non-null.
    return Preconditions.checkNotNullFromProvides(instance.provideUpdateReadyToInstallAvailabilityManager(applicationUpdateManager, appUpdateStorage, timeProvider));
  }
}
