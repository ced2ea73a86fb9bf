/*
 * Stores one boolean telemetry setting per device in the app_prefs SharedPreferences file.
 */
package ru.bravania.sdk.telemetry.data.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import ru.bravania.sdk.telemetry.domain.model.TelemetrySettings

class TelemetrySettingsStorageImpl(private val context: Context) : TelemetrySettingsStorage {

    /**
     * Lazy, so the file is opened on first use, not at construction.
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
    }

    /**
     * Reads one_raw_enabled_ plus the device id; unsaved devices get true.
     */
    override fun getSetting(deviceId: Long): TelemetrySettings {
        return TelemetrySettings(
            oneRawEnabled = prefs.getBoolean("one_raw_enabled_$deviceId", true)
        )
    }

    override fun setSetting(deviceId: Long, settings: TelemetrySettings) {
        // commit = true writes synchronously before returning.
        prefs.edit(commit = true) {
            putBoolean("one_raw_enabled_$deviceId", settings.oneRawEnabled)
        }
    }

}
