/*
 * Turns an AppUpdateAvailabilityManager into the app-update InAppPopup by calling
 * AppUpdateModule.provideAppUpdatePopup. The constructor and create() store the module and the
 * manager provider. get() resolves the manager and goes through the static helper, which throws
 * NullPointerException if the module returns null.
 */
package ru.bravania.app.inapppopup.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.app.inapppopup.InAppPopup;
import ru.bravania.app.inapppopup.appupdate.AppUpdateAvailabilityManager;

public final class AppUpdateModule_ProvideAppUpdatePopupFactory implements Factory<InAppPopup> {
  private final AppUpdateModule module;

  private final Provider<AppUpdateAvailabilityManager> appUpdateAvailabilityManagerProvider;

  public AppUpdateModule_ProvideAppUpdatePopupFactory(AppUpdateModule module,
      Provider<AppUpdateAvailabilityManager> appUpdateAvailabilityManagerProvider) {
    this.module = module;
    this.appUpdateAvailabilityManagerProvider = appUpdateAvailabilityManagerProvider;
  }

  @Override
  public InAppPopup get() {
    // The manager is resolved again on each call, so whether two popups share a manager depends on
    // how that provider is bound.
    return provideAppUpdatePopup(module, appUpdateAvailabilityManagerProvider.get());
  }

  public static AppUpdateModule_ProvideAppUpdatePopupFactory create(AppUpdateModule module,
      Provider<AppUpdateAvailabilityManager> appUpdateAvailabilityManagerProvider) {
    return new AppUpdateModule_ProvideAppUpdatePopupFactory(module, appUpdateAvailabilityManagerProvider);
  }

  public static InAppPopup provideAppUpdatePopup(AppUpdateModule instance,
      AppUpdateAvailabilityManager appUpdateAvailabilityManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppUpdatePopup(appUpdateAvailabilityManager));
  }
}
