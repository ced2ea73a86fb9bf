/*
 * Logs a getSpeedLimits failure as an error; this object holds no deviceId to include.
 */
package ru.bravania.sdk.settings.domain

import ru.bravania.lib.log.SLog

internal object GetSpeedLimitsErrorLogger : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        SLog.e("SettingsInteractor", "[getSpeedLimits] failed: %s", e)
    }
}
