/*
 * Records, per device and per day timestamp, whether that day's history is fully loaded, in a
 * private SharedPreferences file. Writes go through apply(), so they are asynchronous, and clear()
 * drops the flags of every device.
 */
package ru.bravania.sdk.history.data.storage

import android.content.Context

internal class HistoryDayLoadedStorageImpl(context: Context) : HistoryDayLoadedStorage {

    private val prefs by lazy { context.getSharedPreferences("HistoryDayLoadedStorageImpl", Context.MODE_PRIVATE) }

    override fun putDayFullyLoaded(deviceId: Long, timestamp: Long) {
        prefs.edit().putBoolean(dayFullyLoadedKey(deviceId, timestamp), true).apply()
    }

    /**
     * A day that was never marked reads as false.
     */
    override fun getDayFullyLoaded(deviceId: Long, timestamp: Long): Boolean =
        prefs.getBoolean(dayFullyLoadedKey(deviceId, timestamp), false)

    override fun clear() {
        prefs.edit().clear().apply()
    }
}

/**
 * The exact timestamp is part of the key, so a flag is only found with the same value that stored
 * it.
 */
private fun dayFullyLoadedKey(deviceId: Long, timestamp: Long) = "day_fully_loaded_${deviceId}_$timestamp"
