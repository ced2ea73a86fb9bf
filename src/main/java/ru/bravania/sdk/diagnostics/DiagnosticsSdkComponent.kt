/*
 * Dagger component that exposes the diagnostics interactor; its builder takes the repository and
 * the scheduler as bound instances, and build() needs both. Objects in DiagnosticsSdkScope are
 * made once per component and handed out again on each read.
 */
package ru.bravania.sdk.diagnostics

import dagger.BindsInstance
import dagger.Component
import io.reactivex.Scheduler
import ru.bravania.sdk.diagnostics.domain.DiagnosticsInteractor
import ru.bravania.sdk.diagnostics.domain.DiagnosticsRepository

@DiagnosticsSdkScope
@Component(modules = [DiagnosticsSdkModule::class])
interface DiagnosticsSdkComponent {

    val diagnosticsInteractor: DiagnosticsInteractor

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun repository(repository: DiagnosticsRepository): Builder

        @BindsInstance
        fun scheduler(scheduler: Scheduler): Builder

        fun build(): DiagnosticsSdkComponent
    }
}
