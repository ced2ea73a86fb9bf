/*
 * Logs a setAlarms failure through SLog, passing the Throwable as the format argument.
 */
package ru.bravania.sdk.settings.domain

import ru.bravania.lib.log.SLog

internal object SetAlarmsErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("SettingsInteractor", "[setAlarms] failed: %s", e)
    }
}
