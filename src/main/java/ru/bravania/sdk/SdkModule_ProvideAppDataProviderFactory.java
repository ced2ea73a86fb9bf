/*
 * Creates an AppDataProvider from an Application and an SdkContext by delegating to
 * SdkModule.provideAppDataProvider. Both inputs are read from their providers on each get(), and
 * nothing is cached here. SdkModule_ProvideAuthInteractorFactory takes a provider of this same
 * type as one of its inputs.
 */
package ru.bravania.sdk;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.sdk.auth.data.AppDataProvider;

public final class SdkModule_ProvideAppDataProviderFactory implements Factory<AppDataProvider> {
  private final SdkModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<SdkContext> sdkContextProvider;

  public SdkModule_ProvideAppDataProviderFactory(SdkModule module,
      Provider<Application> applicationProvider, Provider<SdkContext> sdkContextProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.sdkContextProvider = sdkContextProvider;
  }

  @Override
  public AppDataProvider get() {
    // The Application is read before the SdkContext, so a failing Application provider stops the
    // call before the context is touched.
    return provideAppDataProvider(module, applicationProvider.get(), sdkContextProvider.get());
  }

  public static SdkModule_ProvideAppDataProviderFactory create(SdkModule module,
      Provider<Application> applicationProvider, Provider<SdkContext> sdkContextProvider) {
    return new SdkModule_ProvideAppDataProviderFactory(module, applicationProvider, sdkContextProvider);
  }

  public static AppDataProvider provideAppDataProvider(SdkModule instance, Application application,
      SdkContext sdkContext) {
    // A null result from the module is turned into a NullPointerException instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.provideAppDataProvider(application, sdkContext));
  }
}
