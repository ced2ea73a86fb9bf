/*
 * Dagger component that builds a TelemetryInteractor from the repository and scheduler given to
 * its builder. It is unscoped, so each read of telemetryInteractor yields a new interactor.
 */
package ru.bravania.sdk.telemetry

import dagger.BindsInstance
import dagger.Component
import io.reactivex.Scheduler
import ru.bravania.sdk.telemetry.domain.TelemetryInteractor
import ru.bravania.sdk.telemetry.domain.TelemetryRepository

@Component(modules = [TelemetrySdkModule::class])
interface TelemetrySdkComponent {

    val telemetryInteractor: TelemetryInteractor

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun repository(repository: TelemetryRepository): Builder

        @BindsInstance
        fun scheduler(scheduler: Scheduler): Builder

        fun build(): TelemetrySdkComponent
    }
}
