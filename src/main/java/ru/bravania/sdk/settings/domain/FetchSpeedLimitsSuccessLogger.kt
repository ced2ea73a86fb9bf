/*
 * Logs a successful fetchSpeedLimits result at verbose level, pairing the received SpeedLimit with
 * the deviceId given at construction.
 */
package ru.bravania.sdk.settings.domain

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.settings.domain.model.SpeedLimit

internal class FetchSpeedLimitsSuccessLogger(private val deviceId: Long) : (SpeedLimit) -> Unit {

    override fun invoke(limit: SpeedLimit) {
        SLog.v("SettingsInteractor", "[fetchSpeedLimits] succeed deviceId: %s, limits: %s", deviceId, limit)
    }
}
