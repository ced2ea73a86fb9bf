/*
 * Dagger component that builds a scoped TrunkInteractor from the repository, time provider and
 * scheduler set in its builder. All three must be set before build.
 */
package ru.bravania.sdk.trunk

import dagger.BindsInstance
import dagger.Component
import io.reactivex.Scheduler
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.trunk.domain.TrunkInteractor
import ru.bravania.sdk.trunk.domain.TrunkRepository

@TrunkSdkScope
@Component(modules = [TrunkSdkModule::class])
interface TrunkSdkComponent {

    val trunkInteractor: TrunkInteractor

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun repository(repository: TrunkRepository): Builder

        @BindsInstance
        fun timeProvider(timeProvider: TimeProvider): Builder

        @BindsInstance
        fun scheduler(scheduler: Scheduler): Builder

        fun build(): TrunkSdkComponent
    }
}
