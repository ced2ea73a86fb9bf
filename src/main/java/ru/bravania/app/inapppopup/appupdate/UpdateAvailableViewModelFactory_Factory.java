/*
 * Wraps a single AppUpdateAvailabilityManager provider and turns it into an
 * UpdateAvailableViewModelFactory on each get(), by way of newInstance, which builds a new object
 * every time.
 */
package ru.bravania.app.inapppopup.appupdate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateAvailableViewModelFactory_Factory implements Factory<UpdateAvailableViewModelFactory> {
  private final Provider<AppUpdateAvailabilityManager> appUpdateAvailabilityManagerProvider;

  public UpdateAvailableViewModelFactory_Factory(
      Provider<AppUpdateAvailabilityManager> appUpdateAvailabilityManagerProvider) {
    this.appUpdateAvailabilityManagerProvider = appUpdateAvailabilityManagerProvider;
  }

  @Override
  public UpdateAvailableViewModelFactory get() {
    return newInstance(appUpdateAvailabilityManagerProvider.get());
  }

  public static UpdateAvailableViewModelFactory_Factory create(
      Provider<AppUpdateAvailabilityManager> appUpdateAvailabilityManagerProvider) {
    return new UpdateAvailableViewModelFactory_Factory(appUpdateAvailabilityManagerProvider);
  }

  /**
   * Static entry point for callers that already hold the manager; get() routes through it, so both
   * paths build the factory the same way.
   */
  public static UpdateAvailableViewModelFactory newInstance(
      AppUpdateAvailabilityManager appUpdateAvailabilityManager) {
    return new UpdateAvailableViewModelFactory(appUpdateAvailabilityManager);
  }
}
