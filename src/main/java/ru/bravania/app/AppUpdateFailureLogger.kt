/*
 * Logs a failed app update check at error level, including the throwable.
 */
package ru.bravania.app

import ru.bravania.lib.log.SLog

internal object AppUpdateFailureLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("BravaNia", "[checkAppUpdates] failed: %s", e)
    }
}
