package ru.bravania.app.feature.widgetconfig.deviceselect.model

/**
 * One row of the widget's device select dialog; selected marks the device the widget shows now.
 */
data class ItemDevice(
    val deviceId: Long,
    val deviceName: String,
    val selected: Boolean
)
