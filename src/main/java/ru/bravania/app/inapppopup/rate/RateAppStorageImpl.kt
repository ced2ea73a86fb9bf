/*
 * Stores Criteria in a private SharedPreferences file, with one key per field. Each read builds a
 * fresh Criteria and takes the defaultCriteria value for any key never written. Each write stores
 * all three fields together.
 */
package ru.bravania.app.inapppopup.rate

import android.content.Context
import android.content.SharedPreferences

class RateAppStorageImpl(private val context: Context) : RateAppStorage {

    private val sharedPreference: SharedPreferences by lazy {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    override var criteria: Criteria
        get() {
            return Criteria(
                successCommandsCount = sharedPreference.getInt(KEY_SUCCESS_COMMANDS, defaultCriteria.successCommandsCount),
                lastRateTime = sharedPreference.getLong(KEY_LAST_RATE, defaultCriteria.lastRateTime),
                lastFeedbackTime = sharedPreference.getLong(KEY_LAST_FEEDBACK, defaultCriteria.lastFeedbackTime)
            )
        }
        set(criteria) {
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a read that follows already sees the new values.
            with(sharedPreference.edit()) {
                putInt(KEY_SUCCESS_COMMANDS, criteria.successCommandsCount)
                putLong(KEY_LAST_RATE, criteria.lastRateTime)
                putLong(KEY_LAST_FEEDBACK, criteria.lastFeedbackTime)
                apply()
            }
        }
}
