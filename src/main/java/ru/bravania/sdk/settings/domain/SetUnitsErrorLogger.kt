/*
 * Logs a setUnits failure through SLog, passing the Throwable as the format argument.
 */
package ru.bravania.sdk.settings.domain

import ru.bravania.lib.log.SLog

internal object SetUnitsErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("SettingsInteractor", "[setUnits] failed: %s", e)
    }
}
