/*
 * Yields a DensityProvider built from the Application by SdkModule.provideDensityProvider. get
 * resolves the Application and delegates, and the static helper requires a non-null result.
 */
package ru.bravania.sdk;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.sdk.vehicles.data.DensityProvider;

public final class SdkModule_ProvideDensityProviderFactory implements Factory<DensityProvider> {
  private final SdkModule module;

  private final Provider<Application> applicationProvider;

  public SdkModule_ProvideDensityProviderFactory(SdkModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DensityProvider get() {
    // The Application provider is queried each time, so every call produces a fresh module
    // invocation.
    return provideDensityProvider(module, applicationProvider.get());
  }

  public static SdkModule_ProvideDensityProviderFactory create(SdkModule module, Provider<Application> applicationProvider) {
    return new SdkModule_ProvideDensityProviderFactory(module, applicationProvider);
  }

  public static DensityProvider provideDensityProvider(SdkModule instance, Application application) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideDensityProvider(application));
  }
}
