/*
 * Provides an IconsDirProvider built from the Application and SdkContext by
 * SdkModule.provideIconsDirProvider. IconsDirProvider is also the type that the IconsDownloader
 * factory in this package takes as input.
 */
package ru.bravania.sdk;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.sdk.vehicles.data.IconsDirProvider;

public final class SdkModule_ProvideIconsDirProviderFactory implements Factory<IconsDirProvider> {
  private final SdkModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<SdkContext> sdkContextProvider;

  public SdkModule_ProvideIconsDirProviderFactory(SdkModule module, Provider<Application> applicationProvider, Provider<SdkContext> sdkContextProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.sdkContextProvider = sdkContextProvider;
  }

  @Override
  public IconsDirProvider get() {
    // The Application is resolved first, then the context, on every call. The module method is
    // invoked again each time.
    return provideIconsDirProvider(module, applicationProvider.get(), sdkContextProvider.get());
  }

  public static SdkModule_ProvideIconsDirProviderFactory create(SdkModule module, Provider<Application> applicationProvider, Provider<SdkContext> sdkContextProvider) {
    return new SdkModule_ProvideIconsDirProviderFactory(module, applicationProvider, sdkContextProvider);
  }

  public static IconsDirProvider provideIconsDirProvider(SdkModule instance, Application application, SdkContext sdkContext) {
    // checkNotNullFromProvides turns a null result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideIconsDirProvider(application, sdkContext));
  }
}
