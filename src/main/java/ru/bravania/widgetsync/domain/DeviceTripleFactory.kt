/*
 * Captures a device and its can-select-other-device flag, then turns a biometrics flag supplied
 * later into a triple.
 */
package ru.bravania.widgetsync.domain

import kotlin.Triple
import ru.bravania.sdk.device.domain.model.Device

/**
 * Мапит флаг использования биометрии на [Triple]
 */
internal class DeviceTripleFactory(
    private val device: Device,
    private val canSelectOtherDevice: Boolean
) : (Boolean) -> Triple<Device, Boolean, Boolean> {
    /**
     * For example, invoking with true when canSelectOtherDevice is false gives Triple(device,
     * true, false).
     */
    override fun invoke(
        biometricsEnabled: Boolean
    ) = Triple(device, biometricsEnabled, canSelectOtherDevice)
}
