/*
 * Logs a setSpeedAboveAvg failure through SLog under the SettingsInteractor tag, with the
 * Throwable.
 */
package ru.bravania.sdk.settings.domain

import ru.bravania.lib.log.SLog

internal object SetSpeedAboveAvgErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("SettingsInteractor", "[setSpeedAboveAvg] failed: %s", e)
    }
}
