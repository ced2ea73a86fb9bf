/*
 * Returns true only for SpeedLimitsData whose deviceId equals the captured id; for example, an id
 * of 7 matches 7 but not 8.
 */
package ru.bravania.sdk.settings.domain

internal class GetSpeedLimitsDeviceFilter(private val deviceId: Long) : (SpeedLimitsData) -> Boolean {

    override fun invoke(deviceSpeedLimits: SpeedLimitsData): Boolean = deviceSpeedLimits.deviceId == deviceId
}
