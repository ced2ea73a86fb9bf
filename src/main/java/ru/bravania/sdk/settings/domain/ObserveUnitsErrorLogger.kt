/*
 * Logs an observeUnits failure through SLog under the SettingsInteractor tag, with the Throwable
 * as format argument.
 */
package ru.bravania.sdk.settings.domain

import ru.bravania.lib.log.SLog

internal object ObserveUnitsErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("SettingsInteractor", "[observeUnits] failed: %s", e)
    }
}
