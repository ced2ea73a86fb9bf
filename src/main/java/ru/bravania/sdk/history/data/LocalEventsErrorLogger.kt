/*
 * Logs a failed local events load at error level with the throwable, which may be null.
 */
package ru.bravania.sdk.history.data

import ru.bravania.lib.log.SLog

private object LocalEventsErrorLogger : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        SLog.e("HistoryRepository", "[getEventsLocal] failed: %s", error)
    }
}
