/*
 * Persists rate-prompt Criteria through one property; the constants name the preferences file and
 * keys.
 */
package ru.bravania.app.inapppopup.rate

interface RateAppStorage {
    var criteria: Criteria
}

internal const val PREFS_NAME = "RateApp"
internal const val KEY_SUCCESS_COMMANDS = "successCommandsCount"
internal const val KEY_LAST_RATE = "lastRateTime"
internal const val KEY_LAST_FEEDBACK = "lastFeedbackTime"
