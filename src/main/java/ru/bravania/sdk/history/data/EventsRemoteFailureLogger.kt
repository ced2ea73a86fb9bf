/*
 * Error-logs a failed remote events request under the HistoryRepository tag.
 */
package ru.bravania.sdk.history.data

import ru.bravania.lib.log.SLog

internal object EventsRemoteFailureLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) =
        SLog.e("HistoryRepository", "[getEventsRemote] failed: %s", e)
}
