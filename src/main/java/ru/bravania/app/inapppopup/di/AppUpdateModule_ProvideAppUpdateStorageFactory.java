/*
 * Provides AppUpdateStorage by passing the Application from its provider to
 * AppUpdateModule.provideAppUpdateStorage. get() resolves the Application on every call and routes
 * through the static helper. The helper returns any non-null module result and throws
 * NullPointerException on null.
 */
package ru.bravania.app.inapppopup.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.app.inapppopup.appupdate.AppUpdateStorage;

public final class AppUpdateModule_ProvideAppUpdateStorageFactory implements Factory<AppUpdateStorage> {
  private final AppUpdateModule module;

  private final Provider<Application> applicationProvider;

  public AppUpdateModule_ProvideAppUpdateStorageFactory(AppUpdateModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppUpdateStorage get() {
    return provideAppUpdateStorage(module, applicationProvider.get());
  }

  public static AppUpdateModule_ProvideAppUpdateStorageFactory create(AppUpdateModule module,
      Provider<Application> applicationProvider) {
    return new AppUpdateModule_ProvideAppUpdateStorageFactory(module, applicationProvider);
  }

  /**
   * Callers that already hold the module and the Application can use this without providers; get()
   * relies on it too, so both paths share the null check.
   */
  public static AppUpdateStorage provideAppUpdateStorage(AppUpdateModule instance,
      Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppUpdateStorage(application));
  }
}
