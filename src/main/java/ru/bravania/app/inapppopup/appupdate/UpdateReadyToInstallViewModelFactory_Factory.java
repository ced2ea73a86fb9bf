/*
 * Produces UpdateReadyToInstallViewModelFactory objects from three providers: the
 * ApplicationUpdateManager, the ready-to-install availability manager and a UI Scheduler. The
 * constructor and create() only keep the providers, and nothing is resolved until get(). get()
 * reads all three providers in parameter order and passes the values to newInstance. Because
 * newInstance always calls the constructor, each get() returns a separate factory.
 */
package ru.bravania.app.inapppopup.appupdate;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.appupdate.updatemanager.ApplicationUpdateManager;

public final class UpdateReadyToInstallViewModelFactory_Factory implements Factory<UpdateReadyToInstallViewModelFactory> {
  private final Provider<ApplicationUpdateManager> applicationUpdateManagerProvider;

  private final Provider<UpdateReadyToInstallAvailabilityManager> updateReadyToInstallAvailabilityManagerProvider;

  /**
   * Scheduler handed to the view model factory as its UI scheduler; which thread it targets is
   * decided by whoever binds this provider.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  public UpdateReadyToInstallViewModelFactory_Factory(
      Provider<ApplicationUpdateManager> applicationUpdateManagerProvider,
      Provider<UpdateReadyToInstallAvailabilityManager> updateReadyToInstallAvailabilityManagerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.applicationUpdateManagerProvider = applicationUpdateManagerProvider;
    this.updateReadyToInstallAvailabilityManagerProvider = updateReadyToInstallAvailabilityManagerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public UpdateReadyToInstallViewModelFactory get() {
    return newInstance(applicationUpdateManagerProvider.get(), updateReadyToInstallAvailabilityManagerProvider.get(), uiSchedulerProvider.get());
  }

  public static UpdateReadyToInstallViewModelFactory_Factory create(
      Provider<ApplicationUpdateManager> applicationUpdateManagerProvider,
      Provider<UpdateReadyToInstallAvailabilityManager> updateReadyToInstallAvailabilityManagerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    // Equivalent to calling the constructor; the static form lets wiring code build the factory
    // from providers alone.
    return new UpdateReadyToInstallViewModelFactory_Factory(applicationUpdateManagerProvider, updateReadyToInstallAvailabilityManagerProvider, uiSchedulerProvider);
  }

  public static UpdateReadyToInstallViewModelFactory newInstance(
      ApplicationUpdateManager applicationUpdateManager,
      UpdateReadyToInstallAvailabilityManager updateReadyToInstallAvailabilityManager,
      Scheduler uiScheduler) {
    return new UpdateReadyToInstallViewModelFactory(applicationUpdateManager, updateReadyToInstallAvailabilityManager, uiScheduler);
  }
}
