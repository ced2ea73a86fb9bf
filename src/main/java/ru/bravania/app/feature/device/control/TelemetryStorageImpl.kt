package ru.bravania.app.feature.device.control

import android.content.Context

/**
 * Keeps the flag in a private SharedPreferences file, so the hint is offered once per install.
 */
class TelemetryStorageImpl(context: Context) : TelemetryStorage {

    companion object {
        private const val PREF_NAME = "TelemetryStorage"
        private const val KEY_DISTANCE_TO_EMPTY_SHOWN = "distanceToEmptyDialogShown"
    }

    private val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    override val showDistanceToEmpty: Boolean
        get() = !prefs.getBoolean(KEY_DISTANCE_TO_EMPTY_SHOWN, false)

    override fun setDistanceToEmptyDialogAlreadyShown() {
        prefs.edit().putBoolean(KEY_DISTANCE_TO_EMPTY_SHOWN, true).apply()
    }
}
