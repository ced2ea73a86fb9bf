/*
 * Source of the diagnostics settings as Rx types: read as a Single, write as a Completable.
 */
package ru.bravania.sdk.diagnostics.domain

import io.reactivex.Completable
import io.reactivex.Single
import ru.bravania.sdk.diagnostics.domain.model.DiagnosticsSettings

interface DiagnosticsRepository {

    fun getSettings(): Single<DiagnosticsSettings>

    fun setSettings(diagnosticsSettings: DiagnosticsSettings): Completable
}
