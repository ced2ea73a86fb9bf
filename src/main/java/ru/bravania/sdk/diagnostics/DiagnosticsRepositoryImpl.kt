/*
 * Wraps the diagnostics settings storage in Rx streams, with reads and writes deferred until
 * subscription and run on the injected scheduler.
 */
package ru.bravania.sdk.diagnostics

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import ru.bravania.sdk.diagnostics.data.storage.DiagnosticsSettingsStorage
import ru.bravania.sdk.diagnostics.domain.DiagnosticsRepository
import ru.bravania.sdk.diagnostics.domain.model.DiagnosticsSettings

internal class DiagnosticsRepositoryImpl(
        private val storage: DiagnosticsSettingsStorage,
        private val scheduler: Scheduler
) : DiagnosticsRepository {

    override fun getSettings(): Single<DiagnosticsSettings> {
        // fromCallable repeats the read for each subscriber, and an exception from storage reaches
        // the subscriber as onError.
        return Single.fromCallable<DiagnosticsSettings> { storage.getDiagnosticsSettings() }
                .subscribeOn(scheduler)
    }

    override fun setSettings(diagnosticsSettings: DiagnosticsSettings): Completable {
        // Completes once the write returns, and a storage exception becomes onError.
        return Completable.fromAction { storage.setDiagnosticsSettings(diagnosticsSettings) }
                .subscribeOn(scheduler)
    }

}
