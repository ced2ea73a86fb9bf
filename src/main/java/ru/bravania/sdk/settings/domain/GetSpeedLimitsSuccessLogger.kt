/*
 * Logs each SpeedLimit from getSpeedLimits at verbose level, with no deviceId because the object
 * holds none.
 */
package ru.bravania.sdk.settings.domain

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.settings.domain.model.SpeedLimit

internal object GetSpeedLimitsSuccessLogger : (SpeedLimit) -> Unit {

    override fun invoke(limit: SpeedLimit) {
        SLog.v("SettingsInteractor", "[getSpeedLimits] succeed: %s", limit)
    }
}
