/*
 * Implements the history operations by passing each call and its arguments straight to the
 * injected repository. It adds no caching, threading or error handling, so every returned stream,
 * its scheduler and its failures come from the repository.
 */
package ru.bravania.sdk.history.domain

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.Date
import ru.bravania.sdk.history.domain.model.Event
import ru.bravania.sdk.history.domain.model.EventGroup
import ru.bravania.sdk.history.domain.model.Filter
import ru.bravania.sdk.history.domain.model.Period

internal class HistoryInteractorImpl(
    private val repository: HistoryRepository
) : HistoryInteractor {

    /**
     * No range or group validation happens here: a reversed date range or an empty groups set
     * reaches the repository unchanged.
     */
    override fun findEvents(deviceId: Long, from: Date, to: Date, groups: Set<EventGroup>): Flowable<List<Event>> =
        repository.getEvents(deviceId, from, to, groups)

    override fun getDescription(type: Int): Single<String> =
        repository.getDescription(type)

    override fun clear(): Completable =
        repository.clear()

    override fun getFilter(deviceId: Long): Single<Filter> =
        repository.getFilter(deviceId)

    override fun setFilter(deviceId: Long, filter: Filter): Completable =
        repository.setFilter(deviceId, filter)

    override fun getLastPeriod(deviceId: Long): Single<Period> =
        repository.getLastPeriod(deviceId)

    override fun setLastPeriod(deviceId: Long, period: Period): Completable =
        repository.setLastPeriod(deviceId, period)
}
