/*
 * Dagger graph that turns the RemoteConfig and Scheduler given to the builder into one
 * RemoteConfigManager per component.
 */
package ru.bravania.lib.remoteconfig

import dagger.BindsInstance
import dagger.Component
import io.reactivex.Scheduler
import javax.inject.Singleton
import ru.bravania.lib.remoteconfig.domain.RemoteConfig
import ru.bravania.lib.remoteconfig.domain.RemoteConfigManager

@Singleton
@Component(modules = [RemoteConfigModule::class])
interface RemoteConfigComponent {

    /**
     * Returns the same manager on every call, because its provider is in singleton scope.
     */
    fun getManager(): RemoteConfigManager

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun remoteConfig(remoteConfig: RemoteConfig): Builder

        @BindsInstance
        fun scheduler(scheduler: Scheduler): Builder

        fun build(): RemoteConfigComponent
    }
}
