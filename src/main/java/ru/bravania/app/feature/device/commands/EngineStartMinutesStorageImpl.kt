/*
 * Stores the user's chosen engine-start minutes under one key in a private SharedPreferences file,
 * and reads it back as null when nothing has been saved.
 */
package ru.bravania.app.feature.device.commands

import android.content.Context
import android.content.SharedPreferences

class EngineStartMinutesStorageImpl(
    private val context: Context
) : EngineStartMinutesStorage {

    /**
     * Lazy, so the preferences file is only opened on the first read or write, not when the object
     * is built.
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("EngineStartMinutesStorage", Context.MODE_PRIVATE)
    }

    override fun setMinutes(minutes: Int) {
        prefs.edit().putInt("minutes", minutes).apply()
    }

    override fun getMinutes(): Int? {
        // A stored value of -1 would also read back as null.
        val value = prefs.getInt("minutes", -1)
        // -1 means no value has been stored yet
        if (value == -1) return null
        return value
    }

}
