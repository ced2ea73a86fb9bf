/*
 * Creates the FeatureConfigInteractor from a CacheStorageFactory, TimeProvider, UserIdStorage,
 * UrlsStorage and SdkContext. get resolves the five providers in that order and passes them, in
 * the same order, to SdkModule.provideFeatureConfigInteractor. The static
 * provideFeatureConfigInteractor does the same delegation for callers that already have the
 * values, and rejects a null result.
 */
package ru.bravania.sdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.lib.slnet.auth.UserIdStorage;
import ru.bravania.lib.time.TimeProvider;
import ru.bravania.sdk.cache.CacheStorageFactory;
import ru.bravania.sdk.featureconfig.domain.FeatureConfigInteractor;
import ru.bravania.sdk.featureconfig.domain.UrlsStorage;

public final class SdkModule_ProvideFeatureConfigInteractorFactory implements Factory<FeatureConfigInteractor> {
  private final SdkModule module;

  private final Provider<CacheStorageFactory> cacheStorageFactoryProvider;

  /**
   * Holds a Provider of TimeProvider, so timeProvider.get() returns the TimeProvider object
   * itself, not a time reading.
   */
  private final Provider<TimeProvider> timeProvider;

  private final Provider<UserIdStorage> userIdStorageProvider;

  private final Provider<UrlsStorage> urlsStorageProvider;

  private final Provider<SdkContext> sdkContextProvider;

  /**
   * The constructor only keeps references. No dependency is resolved until get is called.
   */
  public SdkModule_ProvideFeatureConfigInteractorFactory(SdkModule module, Provider<CacheStorageFactory> cacheStorageFactoryProvider, Provider<TimeProvider> timeProvider, Provider<UserIdStorage> userIdStorageProvider, Provider<UrlsStorage> urlsStorageProvider, Provider<SdkContext> sdkContextProvider) {
    this.module = module;
    this.cacheStorageFactoryProvider = cacheStorageFactoryProvider;
    this.timeProvider = timeProvider;
    this.userIdStorageProvider = userIdStorageProvider;
    this.urlsStorageProvider = urlsStorageProvider;
    this.sdkContextProvider = sdkContextProvider;
  }

  @Override
  public FeatureConfigInteractor get() {
    // Five lookups happen per call, left to right: cache storage factory, time provider, user id
    // storage, URLs storage, context. An exception from any of them stops the rest.
    return provideFeatureConfigInteractor(module, cacheStorageFactoryProvider.get(), timeProvider.get(), userIdStorageProvider.get(), urlsStorageProvider.get(), sdkContextProvider.get());
  }

  public static SdkModule_ProvideFeatureConfigInteractorFactory create(SdkModule module, Provider<CacheStorageFactory> cacheStorageFactoryProvider, Provider<TimeProvider> timeProvider, Provider<UserIdStorage> userIdStorageProvider, Provider<UrlsStorage> urlsStorageProvider, Provider<SdkContext> sdkContextProvider) {
    return new SdkModule_ProvideFeatureConfigInteractorFactory(module, cacheStorageFactoryProvider, timeProvider, userIdStorageProvider, urlsStorageProvider, sdkContextProvider);
  }

  public static FeatureConfigInteractor provideFeatureConfigInteractor(SdkModule instance, CacheStorageFactory cacheStorageFactory, TimeProvider timeProvider, UserIdStorage userIdStorage, UrlsStorage urlsStorage, SdkContext sdkContext) {
    // A null interactor from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureConfigInteractor(cacheStorageFactory, timeProvider, userIdStorage, urlsStorage, sdkContext));
  }
}
