/*
 * Logs a failed logoutIfDemoMode call during logout at error level with the throwable.
 */
package ru.bravania.app

import ru.bravania.lib.log.SLog

internal object LogoutIfDemoModeFailureLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("BravaNia", "[logout] logoutIfDemoMode failed: %s", e)
    }
}
