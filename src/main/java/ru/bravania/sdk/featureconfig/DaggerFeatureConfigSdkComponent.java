/*
 * Assembles the feature-config dependency graph from six caller-supplied objects: URL storage,
 * remote config, user-id storage, time provider, cache storage and a scheduler. The Builder
 * collects them, and build() rejects any that were never set before creating the component. The
 * component keeps the values in fields and builds objects on demand: each
 * getFeatureConfigInteractor call first builds a repository through the module, then passes it
 * with the scheduler to the module's interactor method. No result is cached, so every call repeats
 * both module calls.
 */
package ru.bravania.sdk.featureconfig;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import ru.bravania.lib.remoteconfig.domain.RemoteConfig;
import ru.bravania.lib.slnet.auth.UserIdStorage;
import ru.bravania.lib.time.TimeProvider;
import ru.bravania.sdk.common.cache.CacheStorage;
import ru.bravania.sdk.featureconfig.domain.FeatureConfigInteractor;
import ru.bravania.sdk.featureconfig.domain.FeatureConfigRepository;
import ru.bravania.sdk.featureconfig.domain.UrlsStorage;

public final class DaggerFeatureConfigSdkComponent {
  /**
   * Private constructor, so builder() is the only entry point.
   */
  private DaggerFeatureConfigSdkComponent() {
  }

  public static FeatureConfigSdkComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements FeatureConfigSdkComponent.Builder {
    private UrlsStorage urlsStorage;

    private RemoteConfig remoteConfig;

    private UserIdStorage userIdStorage;

    private TimeProvider timeProvider;

    private CacheStorage cacheStorage;

    private Scheduler scheduler;

    @Override
    public FeatureConfigSdkComponent.Builder urlsStorage(UrlsStorage urlsStorage) {
      // Each setter rejects null at once via checkNotNull, which throws NullPointerException, so a
      // bad value fails where it is passed in.
      this.urlsStorage = Preconditions.checkNotNull(urlsStorage);
      return this;
    }

    @Override
    public FeatureConfigSdkComponent.Builder remoteConfig(RemoteConfig remoteConfig) {
      this.remoteConfig = Preconditions.checkNotNull(remoteConfig);
      return this;
    }

    @Override
    public FeatureConfigSdkComponent.Builder userIdStorage(UserIdStorage userIdStorage) {
      this.userIdStorage = Preconditions.checkNotNull(userIdStorage);
      return this;
    }

    @Override
    public FeatureConfigSdkComponent.Builder timeProvider(TimeProvider timeProvider) {
      this.timeProvider = Preconditions.checkNotNull(timeProvider);
      return this;
    }

    @Override
    public FeatureConfigSdkComponent.Builder cacheStorage(CacheStorage cacheStorage) {
      this.cacheStorage = Preconditions.checkNotNull(cacheStorage);
      return this;
    }

    @Override
    public FeatureConfigSdkComponent.Builder scheduler(Scheduler scheduler) {
      this.scheduler = Preconditions.checkNotNull(scheduler);
      return this;
    }

    @Override
    public FeatureConfigSdkComponent build() {
      // The six checks run in this order, so if several setters were skipped, the
      // IllegalStateException names the first missing one, for example UrlsStorage before
      // RemoteConfig.
      Preconditions.checkBuilderRequirement(urlsStorage, UrlsStorage.class);
      Preconditions.checkBuilderRequirement(remoteConfig, RemoteConfig.class);
      Preconditions.checkBuilderRequirement(userIdStorage, UserIdStorage.class);
      Preconditions.checkBuilderRequirement(timeProvider, TimeProvider.class);
      Preconditions.checkBuilderRequirement(cacheStorage, CacheStorage.class);
      Preconditions.checkBuilderRequirement(scheduler, Scheduler.class);
      // A new FeatureConfigSdkModule is created per build, and the constructor arguments follow
      // its parameter order.
      return new FeatureConfigSdkComponentImpl(new FeatureConfigSdkModule(), urlsStorage, remoteConfig, userIdStorage, timeProvider, cacheStorage, scheduler);
    }
  }

  private static final class FeatureConfigSdkComponentImpl implements FeatureConfigSdkComponent {
    private final FeatureConfigSdkComponentImpl featureConfigSdkComponentImpl = this;

    /**
     * The same module instance serves both the repository and the interactor provisions.
     */
    private final FeatureConfigSdkModule featureConfigSdkModule;

    private final CacheStorage cacheStorage;

    private final UserIdStorage userIdStorage;

    private final UrlsStorage urlsStorage;

    private final RemoteConfig remoteConfig;

    private final TimeProvider timeProvider;

    private final Scheduler scheduler;

    private FeatureConfigSdkComponentImpl(FeatureConfigSdkModule featureConfigSdkModule,
        UrlsStorage urlsStorage, RemoteConfig remoteConfig, UserIdStorage userIdStorage,
        TimeProvider timeProvider, CacheStorage cacheStorage, Scheduler scheduler) {
      this.featureConfigSdkModule = featureConfigSdkModule;


      this.cacheStorage = cacheStorage;
      this.userIdStorage = userIdStorage;
      this.urlsStorage = urlsStorage;
      this.remoteConfig = remoteConfig;
      this.timeProvider = timeProvider;
      this.scheduler = scheduler;
    }

    @Override
    public FeatureConfigInteractor getFeatureConfigInteractor() {
      // Each call builds a fresh repository through featureConfigRepository() and a fresh
      // interactor; two calls mean two repository and two interactor calls on the module.
      return FeatureConfigSdkModule_ProvideFeatureConfigInteractorFactory.provideFeatureConfigInteractor(featureConfigSdkModule, featureConfigRepository(), scheduler);
    }

    private FeatureConfigRepository featureConfigRepository() {
      // The scheduler goes to both the repository and the interactor provision. Each argument has
      // a distinct type, so a swapped order would not compile.
      return FeatureConfigSdkModule_ProvideFeatureConfigRepositoryFactory.provideFeatureConfigRepository(featureConfigSdkModule, cacheStorage, userIdStorage, urlsStorage, remoteConfig, timeProvider, scheduler);
    }
  }
}
