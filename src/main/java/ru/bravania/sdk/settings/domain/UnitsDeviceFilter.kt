/*
 * A predicate that keeps a DeviceUnitsData only when its deviceId equals the captured id.
 */
package ru.bravania.sdk.settings.domain

internal class UnitsDeviceFilter(private val deviceId: Long) : (DeviceUnitsData) -> Boolean {
    override fun invoke(deviceUnits: DeviceUnitsData) = deviceUnits.deviceId == deviceId
}
