/*
 * Provides TelemetryInteractorImpl as the TelemetryInteractor, from the bound repository and
 * scheduler. There is no scope, so Dagger creates one per request.
 */
package ru.bravania.sdk.telemetry

import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import ru.bravania.sdk.telemetry.domain.TelemetryInteractor
import ru.bravania.sdk.telemetry.domain.TelemetryInteractorImpl
import ru.bravania.sdk.telemetry.domain.TelemetryRepository

@Module
class TelemetrySdkModule {

    @Provides
    fun provideTelemetryInteractor(repository: TelemetryRepository, scheduler: Scheduler): TelemetryInteractor =
        TelemetryInteractorImpl(repository, scheduler)
}
