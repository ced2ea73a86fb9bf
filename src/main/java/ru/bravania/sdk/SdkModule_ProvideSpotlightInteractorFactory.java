/*
 * Supplies SpotlightInteractor objects by taking an SdkContext and a CacheStorageFactory from
 * their providers and passing them to SdkModule.provideSpotlightInteractor. The interactor type
 * comes from a different package root than the rest of the imports. Each get() resolves both
 * providers and calls the module anew, since nothing is cached. A null result is rejected with an
 * exception.
 */
package ru.bravania.sdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.sdk.cache.CacheStorageFactory;
import ru.gardavex.sdk.spotlight.domain.SpotlightInteractor;

public final class SdkModule_ProvideSpotlightInteractorFactory implements Factory<SpotlightInteractor> {
  private final SdkModule module;

  private final Provider<SdkContext> sdkContextProvider;

  private final Provider<CacheStorageFactory> cacheStorageFactoryProvider;

  public SdkModule_ProvideSpotlightInteractorFactory(SdkModule module, Provider<SdkContext> sdkContextProvider, Provider<CacheStorageFactory> cacheStorageFactoryProvider) {
    this.module = module;
    this.sdkContextProvider = sdkContextProvider;
    this.cacheStorageFactoryProvider = cacheStorageFactoryProvider;
  }

  /**
   * Here the context is read first and the cache storage factory second, the reverse of several
   * sibling factories. That order follows this module method's signature.
   */
  @Override
  public SpotlightInteractor get() {
    return provideSpotlightInteractor(module, sdkContextProvider.get(), cacheStorageFactoryProvider.get());
  }

  public static SdkModule_ProvideSpotlightInteractorFactory create(SdkModule module, Provider<SdkContext> sdkContextProvider, Provider<CacheStorageFactory> cacheStorageFactoryProvider) {
    return new SdkModule_ProvideSpotlightInteractorFactory(module, sdkContextProvider, cacheStorageFactoryProvider);
  }

  /**
   * Static form for callers holding both values. A null from the module makes
   * checkNotNullFromProvides throw NullPointerException.
   */
  public static SpotlightInteractor provideSpotlightInteractor(SdkModule instance, SdkContext sdkContext, CacheStorageFactory cacheStorageFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideSpotlightInteractor(sdkContext, cacheStorageFactory));
  }
}
