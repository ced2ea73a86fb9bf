/*
 * Supplies CriticalAppUpdateViewModelFactory objects to Dagger by combining an
 * ApplicationUpdateManager provider with a Scheduler provider. get() resolves both providers on
 * each call, manager first, and hands them to newInstance, which calls the constructor directly;
 * create only wraps the two providers.
 */
package ru.bravania.app.appupdate;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.appupdate.updatemanager.ApplicationUpdateManager;

public final class CriticalAppUpdateViewModelFactory_Factory implements Factory<CriticalAppUpdateViewModelFactory> {
  private final Provider<ApplicationUpdateManager> appUpdateManagerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public CriticalAppUpdateViewModelFactory_Factory(
      Provider<ApplicationUpdateManager> appUpdateManagerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.appUpdateManagerProvider = appUpdateManagerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public CriticalAppUpdateViewModelFactory get() {
    // Nothing is memoized, so repeated calls build separate factories even when the providers
    // return the same manager and scheduler.
    return newInstance(appUpdateManagerProvider.get(), uiSchedulerProvider.get());
  }

  public static CriticalAppUpdateViewModelFactory_Factory create(
      Provider<ApplicationUpdateManager> appUpdateManagerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new CriticalAppUpdateViewModelFactory_Factory(appUpdateManagerProvider, uiSchedulerProvider);
  }

  public static CriticalAppUpdateViewModelFactory newInstance(
      ApplicationUpdateManager appUpdateManager, Scheduler uiScheduler) {
    return new CriticalAppUpdateViewModelFactory(appUpdateManager, uiScheduler);
  }
}
