/*
 * Logs a fetchUnits failure as an error, with the throwable included and no device context.
 */
package ru.bravania.sdk.settings.domain

import ru.bravania.lib.log.SLog

internal object FetchUnitsErrorLogger : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        SLog.e("SettingsInteractor", "[fetchUnits] failed: %s", e)
    }
}
