/*
 * Pairs each device with a flag that is fixed at construction and named canSelectOtherDevice.
 */
package ru.bravania.widgetsync.domain

import ru.bravania.sdk.device.domain.model.Device

private class GetDevicePair(
    private val canSelectOtherDevice: Boolean
) : (Device) -> Pair<Device, Boolean> {
    override fun invoke(device: Device): Pair<Device, Boolean> = device to canSelectOtherDevice
}
