/*
 * Turns the builder-bound repository and scheduler into a VehiclesInteractorImpl. The provider is
 * unscoped, so Dagger calls it again on each request.
 */
package ru.bravania.sdk.vehicles

import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import ru.bravania.sdk.vehicles.domain.VehiclesInteractor
import ru.bravania.sdk.vehicles.domain.VehiclesInteractorImpl
import ru.bravania.sdk.vehicles.domain.VehiclesRepository

@Module
class VehiclesSdkModule {

    @Provides
    fun provideVehiclesInteractor(repository: VehiclesRepository, scheduler: Scheduler): VehiclesInteractor =
        VehiclesInteractorImpl(repository, scheduler)
}
