/*
 * Dagger component that exposes the feature-config interactor, built from six instances the caller
 * binds: URL storage, remote config, user id storage, time provider, cache storage and a
 * scheduler. The generated builder rejects build() when any of them was not set. Objects in
 * FeatureConfigSdkScope are kept once for each component.
 */
package ru.bravania.sdk.featureconfig

import dagger.BindsInstance
import dagger.Component
import io.reactivex.Scheduler
import ru.bravania.lib.remoteconfig.domain.RemoteConfig
import ru.bravania.lib.slnet.auth.UserIdStorage
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.common.cache.CacheStorage
import ru.bravania.sdk.featureconfig.domain.FeatureConfigInteractor
import ru.bravania.sdk.featureconfig.domain.UrlsStorage

@FeatureConfigSdkScope
@Component(modules = [FeatureConfigSdkModule::class])
interface FeatureConfigSdkComponent {

    val featureConfigInteractor: FeatureConfigInteractor

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun urlsStorage(urlsStorage: UrlsStorage): Builder

        @BindsInstance
        fun remoteConfig(remoteConfig: RemoteConfig): Builder

        @BindsInstance
        fun userIdStorage(userIdStorage: UserIdStorage): Builder

        @BindsInstance
        fun timeProvider(timeProvider: TimeProvider): Builder

        @BindsInstance
        fun cacheStorage(cacheStorage: CacheStorage): Builder

        @BindsInstance
        fun scheduler(scheduler: Scheduler): Builder

        fun build(): FeatureConfigSdkComponent
    }
}
