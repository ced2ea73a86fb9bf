/*
 * Groups a device's status, a reason text and its last connection time; status and time may be
 * null.
 */
package ru.bravania.app.feature.device.control.item

import java.util.Date
import ru.bravania.app.feature.device.model.StatusType

data class ItemDeviceStatusInfo(
    val status: StatusType?,
    val reason: String,
    val lastConnectionTime: Date?
)
