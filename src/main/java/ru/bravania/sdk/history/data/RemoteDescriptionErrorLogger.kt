/*
 * Logs a failed remote description request at error level, passing along the throwable, which may
 * be null.
 */
package ru.bravania.sdk.history.data

import ru.bravania.lib.log.SLog

internal object RemoteDescriptionErrorLogger : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        SLog.e("HistoryRepository", "[getDescriptionRemote] failed: %s", error)
    }
}
