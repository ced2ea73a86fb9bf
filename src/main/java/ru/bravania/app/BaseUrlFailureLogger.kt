/*
 * Logs a failed base URL lookup at error level with the throwable.
 */
package ru.bravania.app

import ru.bravania.lib.log.SLog

internal object BaseUrlFailureLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("BravaNia", "[getBaseUrl] failed: %s", e)
    }
}
