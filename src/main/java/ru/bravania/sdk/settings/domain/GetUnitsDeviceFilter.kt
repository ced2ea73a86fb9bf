/*
 * Returns true only for DeviceUnitsData whose deviceId equals the captured id; units for any other
 * device yield false.
 */
package ru.bravania.sdk.settings.domain

internal class GetUnitsDeviceFilter(private val deviceId: Long) : (DeviceUnitsData) -> Boolean {

    override fun invoke(deviceUnits: DeviceUnitsData): Boolean = deviceUnits.deviceId == deviceId
}
