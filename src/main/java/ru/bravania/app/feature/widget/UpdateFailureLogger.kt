/*
 * Logs a failure of the widget update at error level, with the same message as UpdateErrorLogger.
 */
package ru.bravania.app.feature.widget

import ru.bravania.lib.log.SLog

internal object UpdateFailureLogger : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        SLog.e(TAG, "[update] failed: %s", e)
    }
}
