/*
 * Logs a failure while observing command state at error level.
 */
package ru.bravania.app

import ru.bravania.lib.log.SLog

internal object CmdStatesFailureLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("BravaNia", "[observeCmdState] failed: %s", e)
    }
}
