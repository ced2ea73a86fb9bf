/*
 * Unwraps SpeedLimitsData to its speedLimitsData SpeedLimit payload and discards the deviceId it
 * carried.
 */
package ru.bravania.sdk.settings.domain

import ru.bravania.sdk.settings.domain.model.SpeedLimit

internal object GetSpeedLimitsMapper : (SpeedLimitsData) -> SpeedLimit {

    override fun invoke(deviceSpeedLimits: SpeedLimitsData): SpeedLimit = deviceSpeedLimits.speedLimitsData
}
