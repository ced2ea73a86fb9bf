/*
 * Logs each UnitsData it receives under the observeUnits label through SLog and leaves the value
 * unchanged.
 */
package ru.bravania.sdk.settings.domain

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.settings.domain.model.UnitsData

internal object UnitsEmissionLogger : (UnitsData) -> Unit {
    override fun invoke(data: UnitsData) {
        SLog.v("SettingsInteractor", "[observeUnits] emitted: %s", data)
    }
}
