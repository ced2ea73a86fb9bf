/*
 * Dagger module that binds the feature config interfaces to their implementations. The repository
 * is built from caching, user id, URL storage, remote config, time and scheduler dependencies
 * supplied elsewhere in the graph. The interactor then wraps that repository and uses the same
 * Scheduler binding.
 */
package ru.bravania.sdk.featureconfig

import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler

import ru.bravania.lib.remoteconfig.domain.RemoteConfig
import ru.bravania.lib.slnet.auth.UserIdStorage
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.common.cache.CacheStorage
import ru.bravania.sdk.featureconfig.data.FeatureConfigRepositoryImpl
import ru.bravania.sdk.featureconfig.domain.FeatureConfigInteractor
import ru.bravania.sdk.featureconfig.domain.FeatureConfigInteractorImpl
import ru.bravania.sdk.featureconfig.domain.FeatureConfigRepository
import ru.bravania.sdk.featureconfig.domain.UrlsStorage

@Module
class FeatureConfigSdkModule {

    /**
     * Unscoped, so each injection point receives a freshly constructed repository.
     */
    @Provides
    fun provideFeatureConfigRepository(
        cacheStorage: CacheStorage,
        userIdStorage: UserIdStorage,
        urlsStorage: UrlsStorage,
        remoteConfig: RemoteConfig,
        timeProvider: TimeProvider,
        scheduler: Scheduler
    ): FeatureConfigRepository = FeatureConfigRepositoryImpl(
        cacheStorage,
        userIdStorage,
        urlsStorage,
        remoteConfig,
        timeProvider,
        scheduler
    )

    /**
     * The repository argument is resolved through the binding above.
     */
    @Provides
    fun provideFeatureConfigInteractor(
        repository: FeatureConfigRepository,
        scheduler: Scheduler
    ): FeatureConfigInteractor = FeatureConfigInteractorImpl(
        repository,
        scheduler
    )
}
