/*
 * Keeps the diagnostics flag as one boolean in the private "app_prefs" preferences file; reads
 * return false until a value has been written.
 */
package ru.bravania.sdk.diagnostics.data.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

import ru.bravania.sdk.diagnostics.domain.model.DiagnosticsSettings

class DiagnosticsSettingsStorageImpl(
    private val context: Context,
) : DiagnosticsSettingsStorage {

    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
    }

    override fun getDiagnosticsSettings(): DiagnosticsSettings {
        return DiagnosticsSettings(
            enabled = prefs.getBoolean("diagnostics_enabled", false)
        )
    }

    override fun setDiagnosticsSettings(value: DiagnosticsSettings) {
        // commit = true blocks until the value is written to disk, unlike apply.
        prefs.edit(commit = true) { putBoolean("diagnostics_enabled", value.enabled) }
    }
}
