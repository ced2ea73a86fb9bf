/*
 * Logs an observeSpeedLimits failure through SLog, passing the Throwable as the only format
 * argument.
 */
package ru.bravania.sdk.settings.domain

import ru.bravania.lib.log.SLog

internal object ObserveSpeedLimitsErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("SettingsInteractor", "[observeSpeedLimits] failed: %s", e)
    }
}
