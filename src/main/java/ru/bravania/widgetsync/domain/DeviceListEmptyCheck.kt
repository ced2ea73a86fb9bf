package ru.bravania.widgetsync.domain

import ru.bravania.sdk.device.domain.model.Devices

private object DeviceListEmptyCheck : (Devices) -> Boolean {
    /**
     * True only when the device collection holds no devices at all.
     */
    override fun invoke(it: Devices): Boolean = it.all.isEmpty()
}
