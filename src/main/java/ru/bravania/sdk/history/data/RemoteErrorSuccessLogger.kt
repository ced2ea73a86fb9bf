/*
 * Logs a received remote error at verbose level, accepting a null value and writing it out without
 * any check.
 */
package ru.bravania.sdk.history.data

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.model.event.EventErrorV5

internal object RemoteErrorSuccessLogger : (EventErrorV5?) -> Unit {
    override fun invoke(error: EventErrorV5?) {
        SLog.v("HistoryRepository", "[getErrorRemote] succeed: %s", error)
    }
}
