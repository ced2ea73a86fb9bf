/*
 * Logs a Throwable through SLog under the SettingsInteractor tag, with the message labelled
 * [setUnits] failed.
 */
package ru.bravania.sdk.settings.domain

import ru.bravania.lib.log.SLog

internal object GetUnitsErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("SettingsInteractor", "[setUnits] failed: %s", e)
    }
}
