package ru.bravania.sdk;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.lib.slid.auth.AuthenticationStorage;

/**
 * Supplies an AuthenticationStorage by reading an Application and an SdkContext from their
 * providers and passing them to SdkModule.provideAuthenticationStorage. get() has no caching, so
 * each call asks the module again and can return a different instance.
 */
public final class SdkModule_ProvideAuthenticationStorageFactory implements Factory<AuthenticationStorage> {
  private final SdkModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<SdkContext> sdkContextProvider;

  public SdkModule_ProvideAuthenticationStorageFactory(SdkModule module,
      Provider<Application> applicationProvider, Provider<SdkContext> sdkContextProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.sdkContextProvider = sdkContextProvider;
  }

  @Override
  public AuthenticationStorage get() {
    // Both providers are read at call time, Application first, then SdkContext.
    return provideAuthenticationStorage(module, applicationProvider.get(), sdkContextProvider.get());
  }

  public static SdkModule_ProvideAuthenticationStorageFactory create(SdkModule module,
      Provider<Application> applicationProvider, Provider<SdkContext> sdkContextProvider) {
    return new SdkModule_ProvideAuthenticationStorageFactory(module, applicationProvider, sdkContextProvider);
  }

  public static AuthenticationStorage provideAuthenticationStorage(SdkModule instance,
      Application application, SdkContext sdkContext) {
    // A null from the module is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticationStorage(application, sdkContext));
  }
}
