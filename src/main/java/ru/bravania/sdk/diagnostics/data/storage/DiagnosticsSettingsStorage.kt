/*
 * Synchronous read and write of the stored diagnostics settings.
 */
package ru.bravania.sdk.diagnostics.data.storage

import ru.bravania.sdk.diagnostics.domain.model.DiagnosticsSettings

interface DiagnosticsSettingsStorage {

    fun getDiagnosticsSettings(): DiagnosticsSettings

    fun setDiagnosticsSettings(value: DiagnosticsSettings)
}
