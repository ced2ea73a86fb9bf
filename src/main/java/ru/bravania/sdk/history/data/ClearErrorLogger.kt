/*
 * Logs a failed delete-all at error level under the HistoryRepository tag, passing the throwable,
 * which may be null.
 */
package ru.bravania.sdk.history.data

import ru.bravania.lib.log.SLog

internal object ClearErrorLogger : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        SLog.e("HistoryRepository", "[deleteAll] failed: %s", error)
    }
}
