/*
 * Side-effect callback that writes the device from each pair into a shared mutable reference, so
 * later steps can read the latest device.
 */
package ru.bravania.widgetsync.domain

import kotlin.Pair
import kotlin.jvm.internal.Ref
import ru.bravania.sdk.device.domain.model.Device

/**
 * Запоминает [Device] из пары в [deviceRef]
 */
internal class DeviceRefSetter(
    private val deviceRef: Ref.ObjectRef<Device>
) : (Pair<Device, Boolean>) -> Unit {
    override fun invoke(pair: Pair<Device, Boolean>) {
        // Each call overwrites the previously stored device; the Boolean half of the pair is
        // ignored.
        deviceRef.element = pair.first
    }
}
