/*
 * Dagger component that builds a MapsInteractor from a MapsRepository and a Scheduler, both bound
 * as instances through the builder before build() is called.
 */
package ru.bravania.sdk.maps

import dagger.BindsInstance
import dagger.Component
import io.reactivex.Scheduler
import ru.bravania.sdk.maps.domain.MapsInteractor
import ru.bravania.sdk.maps.domain.MapsRepository

@Component(modules = [MapsModule::class])
interface MapsComponent {

    val mapsInteractor: MapsInteractor

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun repository(repository: MapsRepository): Builder

        @BindsInstance
        fun scheduler(scheduler: Scheduler): Builder

        fun build(): MapsComponent
    }
}
