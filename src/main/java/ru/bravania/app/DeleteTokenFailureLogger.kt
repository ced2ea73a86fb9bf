/*
 * Logs a failed token deletion at error level with the throwable.
 */
package ru.bravania.app

import ru.bravania.lib.log.SLog

internal object DeleteTokenFailureLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("BravaNia", "[deleteToken] failed: %s", e)
    }
}
