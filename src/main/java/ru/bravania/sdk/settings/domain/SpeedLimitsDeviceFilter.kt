/*
 * A predicate that keeps a SpeedLimitsData only when its deviceId equals the captured id; with id
 * 42, a record for 42 passes and a record for 7 is dropped.
 */
package ru.bravania.sdk.settings.domain

internal class SpeedLimitsDeviceFilter(private val deviceId: Long) : (SpeedLimitsData) -> Boolean {
    override fun invoke(deviceSpeedLimits: SpeedLimitsData) = deviceSpeedLimits.deviceId == deviceId
}
