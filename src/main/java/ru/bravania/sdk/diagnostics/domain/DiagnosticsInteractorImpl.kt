/*
 * Passes both settings calls straight to the repository and adds observeOn(scheduler), so results
 * and errors reach subscribers on the injected scheduler; where the repository does its own work
 * is left to the repository.
 */
package ru.bravania.sdk.diagnostics.domain

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import ru.bravania.sdk.diagnostics.domain.model.DiagnosticsSettings

internal class DiagnosticsInteractorImpl(
    private val repository: DiagnosticsRepository,
    private val scheduler: Scheduler
) : DiagnosticsInteractor {

    override fun getSettings(): Single<DiagnosticsSettings> = repository.getSettings().observeOn(scheduler)

    override fun setSettings(settings: DiagnosticsSettings): Completable =
        repository.setSettings(settings).observeOn(scheduler)
}
