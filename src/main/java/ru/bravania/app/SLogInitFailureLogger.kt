/*
 * Logs a failure to initialise logging at error level through SLog itself.
 */
package ru.bravania.app

import ru.bravania.lib.log.SLog

internal object SLogInitFailureLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("BravaNia", "[initLog] error=%s", e)
    }
}
