/*
 * Logs a fetchSpeedLimits failure as an error under the SettingsInteractor tag, with the throwable
 * included.
 */
package ru.bravania.sdk.settings.domain

import ru.bravania.lib.log.SLog

internal object FetchSpeedLimitsErrorLogger : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        SLog.e("SettingsInteractor", "[fetchSpeedLimits] failed: %s", e)
    }
}
