/*
 * Logs at verbose level that local events loaded, recording only how many there are and not their
 * content.
 */
package ru.bravania.sdk.history.data

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.history.domain.model.Event

private object LocalEventsSuccessLogger : (List<Event>) -> Unit {
    override fun invoke(events: List<Event>) {
        SLog.v("HistoryRepository", "[getEventsLocal] succeed: [%s]", events.size)
    }
}
