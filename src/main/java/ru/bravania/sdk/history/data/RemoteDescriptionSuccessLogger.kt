/*
 * Logs a remote description result at verbose level; a null description is accepted and written
 * out as it is, with no check.
 */
package ru.bravania.sdk.history.data

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.model.event.EventDescriptionV5

internal object RemoteDescriptionSuccessLogger : (EventDescriptionV5?) -> Unit {
    override fun invoke(description: EventDescriptionV5?) {
        SLog.v("HistoryRepository", "[getDescriptionRemote] succeed: %s", description)
    }
}
