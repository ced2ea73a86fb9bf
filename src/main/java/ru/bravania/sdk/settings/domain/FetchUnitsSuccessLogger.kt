/*
 * A stateless object that logs each fetched UnitsData at verbose level; unlike the start logger,
 * it records no deviceId.
 */
package ru.bravania.sdk.settings.domain

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.settings.domain.model.UnitsData

internal object FetchUnitsSuccessLogger : (UnitsData) -> Unit {

    override fun invoke(data: UnitsData) {
        SLog.v("SettingsInteractor", "[fetchUnits] succeed: %s", data)
    }
}
