/*
 * Adapts FeatureConfigSdkModule.provideFeatureConfigRepository to the Provider interface. The
 * instance form holds the module and six providers: cache storage, user-id storage, URL storage,
 * remote config, time provider and scheduler. On each get(), it reads every provider and passes
 * the values to the static method, which calls the module and rejects a null result. Callers that
 * already hold plain objects can call the static method directly without any providers.
 */
package ru.bravania.sdk.featureconfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.lib.remoteconfig.domain.RemoteConfig;
import ru.bravania.lib.slnet.auth.UserIdStorage;
import ru.bravania.lib.time.TimeProvider;
import ru.bravania.sdk.common.cache.CacheStorage;
import ru.bravania.sdk.featureconfig.domain.FeatureConfigRepository;
import ru.bravania.sdk.featureconfig.domain.UrlsStorage;

public final class FeatureConfigSdkModule_ProvideFeatureConfigRepositoryFactory implements Factory<FeatureConfigRepository> {
  private final FeatureConfigSdkModule module;

  private final javax.inject.Provider<CacheStorage> cacheStorageProvider;

  private final javax.inject.Provider<UserIdStorage> userIdStorageProvider;

  private final javax.inject.Provider<UrlsStorage> urlsStorageProvider;

  private final javax.inject.Provider<RemoteConfig> remoteConfigProvider;

  /**
   * Despite its name, this field holds a Provider of TimeProvider, not a TimeProvider, so get()
   * has to call timeProvider.get() to reach the instance.
   */
  private final javax.inject.Provider<TimeProvider> timeProvider;

  private final javax.inject.Provider<Scheduler> schedulerProvider;

  /**
   * The constructor only stores references and calls none of the providers, so dependencies are
   * read only when get() runs.
   */
  public FeatureConfigSdkModule_ProvideFeatureConfigRepositoryFactory(
      FeatureConfigSdkModule module, javax.inject.Provider<CacheStorage> cacheStorageProvider,
      javax.inject.Provider<UserIdStorage> userIdStorageProvider,
      javax.inject.Provider<UrlsStorage> urlsStorageProvider,
      javax.inject.Provider<RemoteConfig> remoteConfigProvider,
      javax.inject.Provider<TimeProvider> timeProvider,
      javax.inject.Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.cacheStorageProvider = cacheStorageProvider;
    this.userIdStorageProvider = userIdStorageProvider;
    this.urlsStorageProvider = urlsStorageProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.timeProvider = timeProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public FeatureConfigRepository get() {
    // Each call reads all six providers in argument order and asks the module for a new
    // repository. Nothing is cached, so two get() calls make two module calls.
    return provideFeatureConfigRepository(module, cacheStorageProvider.get(), userIdStorageProvider.get(), urlsStorageProvider.get(), remoteConfigProvider.get(), timeProvider.get(), schedulerProvider.get());
  }

  /**
   * Static entry point equal to the constructor, taking the same module and providers in the same
   * order.
   */
  public static FeatureConfigSdkModule_ProvideFeatureConfigRepositoryFactory create(
      FeatureConfigSdkModule module, javax.inject.Provider<CacheStorage> cacheStorageProvider,
      javax.inject.Provider<UserIdStorage> userIdStorageProvider,
      javax.inject.Provider<UrlsStorage> urlsStorageProvider,
      javax.inject.Provider<RemoteConfig> remoteConfigProvider,
      javax.inject.Provider<TimeProvider> timeProvider,
      javax.inject.Provider<Scheduler> schedulerProvider) {
    return new FeatureConfigSdkModule_ProvideFeatureConfigRepositoryFactory(module, cacheStorageProvider, userIdStorageProvider, urlsStorageProvider, remoteConfigProvider, timeProvider, schedulerProvider);
  }

  public static FeatureConfigRepository provideFeatureConfigRepository(FeatureConfigSdkModule instance,
      CacheStorage cacheStorage, UserIdStorage userIdStorage, UrlsStorage urlsStorage,
      RemoteConfig remoteConfig, TimeProvider timeProvider, Scheduler scheduler) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // repository fails here.
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureConfigRepository(cacheStorage, userIdStorage, urlsStorage, remoteConfig, timeProvider, scheduler));
  }
}
