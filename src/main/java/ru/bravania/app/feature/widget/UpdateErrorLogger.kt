/*
 * Logs a failure of the widget update at error level; the throwable may be null.
 */
package ru.bravania.app.feature.widget

import ru.bravania.lib.log.SLog

internal object UpdateErrorLogger : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        SLog.e(TAG, "[update] failed: %s", e)
    }
}
