/*
 * Logs a failure of the command-state observation at error level, with the throwable.
 */
package ru.bravania.app.feature.widget

import ru.bravania.lib.log.SLog

internal object CmdStateErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        SLog.e(TAG, "[observeCmdState] failed: %s", error)
    }
}
