/*
 * Logs a failed remote error lookup at error level together with its throwable, which may be null.
 */
package ru.bravania.sdk.history.data

import ru.bravania.lib.log.SLog

internal object RemoteErrorFailureLogger : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        SLog.e("HistoryRepository", "[getErrorRemote] failed: %s", error)
    }
}
