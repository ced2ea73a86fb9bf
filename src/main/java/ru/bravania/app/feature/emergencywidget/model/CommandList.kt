package ru.bravania.app.feature.emergencywidget.model

/**
 * The commands a widget shows for one device.
 */
data class CommandList(
    val deviceId: Long,
    val deviceName: String,
    val list: ArrayList<CommandItem>
)
