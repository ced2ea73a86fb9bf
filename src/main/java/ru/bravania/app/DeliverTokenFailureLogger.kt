/*
 * Logs a failed token delivery at error level with the throwable.
 */
package ru.bravania.app

import ru.bravania.lib.log.SLog

internal object DeliverTokenFailureLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("BravaNia", "[deliverToken] failed: %s", e)
    }
}
