/*
 * Verbose-logs a successful remote events request, recording only how many ids arrived.
 */
package ru.bravania.sdk.history.data

import ru.bravania.lib.log.SLog

internal object EventsRemoteSuccessLogger : (List<Long>) -> Unit {
    override fun invoke(events: List<Long>) =
        SLog.v("HistoryRepository", "[getEventsRemote] succeed: [%s]", events.size)
}
