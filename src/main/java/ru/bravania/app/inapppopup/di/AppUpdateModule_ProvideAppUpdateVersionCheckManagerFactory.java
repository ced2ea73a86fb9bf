/*
 * Dagger factory that wraps AppUpdateModule's provider method as a Factory. The graph builds it
 * with create, and it holds the module and an Application provider. Each get() delegates to the
 * static method, which can also be called directly with a module and an Application.
 */
package ru.bravania.app.inapppopup.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import android.app.Application;
import ru.bravania.app.inapppopup.appupdate.AppUpdateVersionCheckManager;

/**
 * Every get() calls the module with the Application from the provider.
 */
public final class AppUpdateModule_ProvideAppUpdateVersionCheckManagerFactory implements Factory<AppUpdateVersionCheckManager> {
  private final AppUpdateModule module;

  private final Provider<Application> applicationProvider;

  public AppUpdateModule_ProvideAppUpdateVersionCheckManagerFactory(AppUpdateModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppUpdateVersionCheckManager get() {
    return provideAppUpdateVersionCheckManager(module, applicationProvider.get());
  }

  public static AppUpdateModule_ProvideAppUpdateVersionCheckManagerFactory create(AppUpdateModule module, Provider<Application> applicationProvider) {
    return new AppUpdateModule_ProvideAppUpdateVersionCheckManagerFactory(module, applicationProvider);
  }

  public static AppUpdateVersionCheckManager provideAppUpdateVersionCheckManager(AppUpdateModule instance, Application application) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideAppUpdateVersionCheckManager(application));
  }
}
