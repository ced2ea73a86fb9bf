/*
 * Verbose-logs a source fetched remotely, formatting the whole source object into the message
 * through its string form.
 */
package ru.bravania.sdk.history.data

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.model.event.EventSourceV5

internal object SourceRemoteSuccessLogger : (EventSourceV5) -> Unit {
    override fun invoke(source: EventSourceV5) =
        SLog.v("HistoryRepository", "[getSourceRemote] succeed: %s", source)
}
