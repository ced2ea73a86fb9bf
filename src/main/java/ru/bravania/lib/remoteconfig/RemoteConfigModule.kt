/*
 * Provides the remote config manager once per component, built from the bound config and
 * scheduler.
 */
package ru.bravania.lib.remoteconfig

import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import javax.inject.Singleton
import ru.bravania.lib.remoteconfig.domain.RemoteConfig
import ru.bravania.lib.remoteconfig.domain.RemoteConfigManager
import ru.bravania.lib.remoteconfig.domain.RemoteConfigManagerImpl

/**
 * Has no state or constructor arguments, so Dagger can create the module itself.
 */
@Module
class RemoteConfigModule {

    /**
     * Reads are subscribed on [scheduler].
     */
    @Provides
    @Singleton
    @JvmName("provideRemoteConfigManager\$remoteconfig")
    internal fun provideRemoteConfigManager(remoteConfig: RemoteConfig, scheduler: Scheduler): RemoteConfigManager =
        RemoteConfigManagerImpl(remoteConfig, scheduler)
}
