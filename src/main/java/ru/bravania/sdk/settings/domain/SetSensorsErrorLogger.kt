/*
 * Logs a setSensors failure through SLog, passing the Throwable as the format argument.
 */
package ru.bravania.sdk.settings.domain

import ru.bravania.lib.log.SLog

internal object SetSensorsErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("SettingsInteractor", "[setSensors] failed: %s", e)
    }
}
