/*
 * Logs a failure of statistics collection at error level; the throwable may be null.
 */
package ru.bravania.app.feature.widget

import ru.bravania.lib.log.SLog

internal object CollectStatisticsErrorLogger : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        SLog.e(TAG, "[collectStatistics] failed: %s", e)
    }
}
