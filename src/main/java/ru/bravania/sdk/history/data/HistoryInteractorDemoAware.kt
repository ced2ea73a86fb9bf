/*
 * Wraps a HistoryInteractor and forwards every call to the delegate, except that event searches
 * first clear the delegate when demo mode is on. The demo check is re-read on each search, so a
 * change to it applies on the next search.
 */
package ru.bravania.sdk.history.data

import io.reactivex.Flowable
import java.util.Date
import ru.bravania.sdk.history.domain.HistoryInteractor
import ru.bravania.sdk.history.domain.model.Event
import ru.bravania.sdk.history.domain.model.EventGroup
import ru.bravania.sdk.history.domain.model.Filter
import ru.bravania.sdk.history.domain.model.Period

class HistoryInteractorDemoAware(
        private val delegate: HistoryInteractor,
        private val isDemoEnabled: () -> Boolean
) : HistoryInteractor {

    override fun setFilter(deviceId: Long, filter: Filter) = delegate.setFilter(deviceId, filter)
    override fun getFilter(deviceId: Long) = delegate.getFilter(deviceId)
    override fun clear() = delegate.clear()
    override fun setLastPeriod(deviceId: Long, period: Period) = delegate.setLastPeriod(deviceId, period)
    override fun getLastPeriod(deviceId: Long) = delegate.getLastPeriod(deviceId)
    override fun getDescription(type: Int) = delegate.getDescription(type)

    override fun findEvents(
            deviceId: Long, from: Date, to: Date, groups: Set<EventGroup>
    ): Flowable<List<Event>> = when {
        // Clearing is chained before the search, so the search starts only after clearing
        // completes, and a failed clear ends the stream with that error.
        isDemoEnabled() -> clear().andThen(delegate.findEvents(deviceId, from, to, groups))
        else -> delegate.findEvents(deviceId, from, to, groups)
    }
}
