package ru.bravania.sdk.settings.domain

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.settings.domain.model.SpeedLimit

/**
 * Logs each SpeedLimit it receives under the observeSpeedLimits label and leaves the value
 * unchanged.
 */
internal object SpeedLimitsEmissionLogger : (SpeedLimit) -> Unit {
    override fun invoke(limit: SpeedLimit) {
        SLog.v("SettingsInteractor", "[observeSpeedLimits] emitted: %s", limit)
    }
}
