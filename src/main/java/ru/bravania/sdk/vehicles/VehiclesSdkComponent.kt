/*
 * Dagger component exposing the vehicles interactor, built from a VehiclesRepository and a
 * Scheduler bound through its builder. The component has no scope, so every read of
 * vehiclesInteractor creates a new VehiclesInteractorImpl.
 */
package ru.bravania.sdk.vehicles

import dagger.BindsInstance
import dagger.Component
import io.reactivex.Scheduler
import ru.bravania.sdk.vehicles.domain.VehiclesInteractor
import ru.bravania.sdk.vehicles.domain.VehiclesRepository

@Component(modules = [VehiclesSdkModule::class])
interface VehiclesSdkComponent {

    val vehiclesInteractor: VehiclesInteractor

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun repository(repository: VehiclesRepository): Builder

        @BindsInstance
        fun scheduler(scheduler: Scheduler): Builder

        fun build(): VehiclesSdkComponent
    }
}
