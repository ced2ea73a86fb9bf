/*
 * Error-logs a failed remote source request under the HistoryRepository tag.
 */
package ru.bravania.sdk.history.data

import ru.bravania.lib.log.SLog

internal object SourceRemoteFailureLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) =
        SLog.e("HistoryRepository", "[getSourceRemote] failed: %s", e)
}
