/*
 * Maps a SpeedLimitsData record to the SpeedLimit held in its speedLimitsData field, discarding
 * the deviceId.
 */
package ru.bravania.sdk.settings.domain

import ru.bravania.sdk.settings.domain.model.SpeedLimit

internal object SpeedLimitsMapper : (SpeedLimitsData) -> SpeedLimit {
    override fun invoke(deviceSpeedLimits: SpeedLimitsData): SpeedLimit = deviceSpeedLimits.speedLimitsData
}
