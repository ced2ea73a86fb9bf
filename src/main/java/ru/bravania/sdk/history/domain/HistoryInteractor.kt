/*
 * Declares history operations: a reactive stream of a device's events within a date range and
 * chosen groups, description lookup by type code, clearing, and reading and writing each device's
 * stored filter and last period.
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

interface HistoryInteractor {

    fun findEvents(deviceId: Long, from: Date, to: Date, groups: Set<EventGroup>): Flowable<List<Event>>

    fun getDescription(type: Int): Single<String>

    fun clear(): Completable

    fun getFilter(deviceId: Long): Single<Filter>

    fun setFilter(deviceId: Long, filter: Filter): Completable

    fun getLastPeriod(deviceId: Long): Single<Period>

    fun setLastPeriod(deviceId: Long, period: Period): Completable
}
