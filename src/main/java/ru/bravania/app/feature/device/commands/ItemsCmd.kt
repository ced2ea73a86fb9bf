package ru.bravania.app.feature.device.commands

/**
 * The commands list of one device. A deviceId of -1 means no device; commandsEnabled is false when
 * the device's controls are restricted.
 */
data class ItemsCmd(
    val deviceId: Long,
    val shared: Boolean,
    val items: List<ItemCmd>,
    val commandsEnabled: Boolean,
    val baseUrl: String
)
