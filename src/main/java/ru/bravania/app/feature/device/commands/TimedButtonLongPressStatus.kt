package ru.bravania.app.feature.device.commands

/**
 * Whether each of the three control-panel command buttons needs a long press (touch protection).
 */
data class TimedButtonLongPressStatus(
    val first: Boolean = false,
    val second: Boolean = false,
    val third: Boolean = false
)
