/*
 * Dagger factory that wraps InAppModule's method for AppUpdateManagerProvider. It keeps the module
 * and an Application provider, and get() fetches the Application and passes it to the static
 * provide method.
 */
package ru.bravania.app.inapppopup.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import android.app.Application;
import ru.bravania.appupdate.AppUpdateManagerProvider;

/**
 * Every get() loads the market's AppUpdateManagerProvider by class name with the Application.
 */
public final class InAppModule_ProvideAppUpdateManagerProviderFactory implements Factory<AppUpdateManagerProvider> {
  private final InAppModule module;

  private final Provider<Application> applicationProvider;

  public InAppModule_ProvideAppUpdateManagerProviderFactory(InAppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppUpdateManagerProvider get() {
    // The module method is called again on each get(); any caching is left to the component.
    return provideAppUpdateManagerProvider(module, applicationProvider.get());
  }

  public static InAppModule_ProvideAppUpdateManagerProviderFactory create(InAppModule module, Provider<Application> applicationProvider) {
    return new InAppModule_ProvideAppUpdateManagerProviderFactory(module, applicationProvider);
  }

  public static AppUpdateManagerProvider provideAppUpdateManagerProvider(InAppModule instance, Application application) {
    // Throws NullPointerException if the module returns null, so the graph never injects a null
    // provider.
    return Preconditions.checkNotNullFromProvides(instance.provideAppUpdateManagerProvider(application));
  }
}
