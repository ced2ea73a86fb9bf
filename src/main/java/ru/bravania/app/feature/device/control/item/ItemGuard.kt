package ru.bravania.app.feature.device.control.item

/**
 * armed: any guard but disarmed; alarm: the alarm is going off.
 */
data class ItemGuard(
    val armed: Boolean,
    val alarm: Boolean
)
