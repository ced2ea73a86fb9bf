/*
 * Dagger module that builds the diagnostics interactor from the bound repository and scheduler;
 * its scope annotation makes the component keep a single instance.
 */
package ru.bravania.sdk.diagnostics

import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import ru.bravania.sdk.diagnostics.domain.DiagnosticsInteractor
import ru.bravania.sdk.diagnostics.domain.DiagnosticsInteractorImpl
import ru.bravania.sdk.diagnostics.domain.DiagnosticsRepository

@Module
class DiagnosticsSdkModule {

    @Provides
    @DiagnosticsSdkScope
    fun provideDiagnosticsInteractor(repository: DiagnosticsRepository, scheduler: Scheduler): DiagnosticsInteractor =
        DiagnosticsInteractorImpl(repository, scheduler)
}
