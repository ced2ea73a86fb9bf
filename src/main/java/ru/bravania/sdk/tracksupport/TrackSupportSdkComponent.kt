/*
 * Dagger component for the track-support feature. Its builder needs the network client, the local
 * store of slices and nodes, and a scheduler. build returns a TrackInteractor that
 * TrackSupportSdkModule makes from all three.
 */
package ru.bravania.sdk.tracksupport

import dagger.BindsInstance
import dagger.Component
import io.reactivex.Scheduler
import ru.bravania.lib.slnet.SlnetClient
import ru.bravania.sdk.tracksupport.data.TrackDAO
import ru.bravania.sdk.tracksupport.domain.TrackInteractor

@Component(modules = [TrackSupportSdkModule::class])
interface TrackSupportSdkComponent {

    val trackInteractor: TrackInteractor

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun slnetClient(slnetClient: SlnetClient): Builder

        @BindsInstance
        fun dao(dao: TrackDAO): Builder

        @BindsInstance
        fun scheduler(scheduler: Scheduler): Builder

        fun build(): TrackSupportSdkComponent
    }
}
