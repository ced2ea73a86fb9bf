package ru.bravania.sdk.history.data.storage

/**
 * Remembers which days of a device's history were fully fetched from the server.
 */
internal interface HistoryDayLoadedStorage {

    fun putDayFullyLoaded(deviceId: Long, timestamp: Long)

    fun getDayFullyLoaded(deviceId: Long, timestamp: Long): Boolean

    fun clear()
}
