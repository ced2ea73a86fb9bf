/*
 * Dagger component for the track feature. Its builder takes the network client, the local track
 * store and a scheduler, and build yields a TrackInteractor wired through TrackSdkModule.
 */
package ru.bravania.sdk.track

import dagger.BindsInstance
import dagger.Component
import io.reactivex.Scheduler
import ru.bravania.lib.slnet.SlnetClient
import ru.bravania.sdk.track.data.TrackDAO
import ru.bravania.sdk.track.domain.TrackInteractor

@Component(modules = [TrackSdkModule::class])
interface TrackSdkComponent {

    val interactor: TrackInteractor

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun slnetClient(slnetClient: SlnetClient): Builder

        @BindsInstance
        fun dao(dao: TrackDAO)

        @BindsInstance
        fun scheduler(scheduler: Scheduler): Builder

        fun build(): TrackSdkComponent
    }
}
