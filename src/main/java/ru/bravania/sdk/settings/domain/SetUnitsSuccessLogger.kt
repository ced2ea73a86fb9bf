/*
 * Logs a UnitsData at verbose level after a successful setUnits, without device context.
 */
package ru.bravania.sdk.settings.domain

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.settings.domain.model.UnitsData

internal object SetUnitsSuccessLogger : (UnitsData) -> Unit {

    override fun invoke(data: UnitsData) {
        SLog.v("SettingsInteractor", "[setUnits] succeed: %s", data)
    }
}
