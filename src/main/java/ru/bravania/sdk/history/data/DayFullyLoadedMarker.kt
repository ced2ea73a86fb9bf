/*
 * Callback that asks the repository to record the day starting at from as fully loaded for one
 * device.
 */
package ru.bravania.sdk.history.data

import java.util.Date

import kotlin.Unit

import ru.bravania.sdk.history.data.db.EventEntity

internal class DayFullyLoadedMarker(
    private val repo: HistoryRepositoryImpl,
    private val deviceId: Long,
    private val entities: List<EventEntity>,
    private val from: Date
) : (List<Long>) -> Unit {
    /**
     * eventIds is ignored; the captured entities and from, as epoch milliseconds, are passed
     * instead.
     */
    override fun invoke(eventIds: List<Long>) =
        repo.putDayFullyLoadedIfNeeded(repo.cacheStorage, deviceId, entities, from.time)
}
