package ru.bravania.app.feature.device.control.item

/**
 * A running timer (engine, webasto, dashcam) and the time it shows.
 */
data class ItemTimer(
    val visible: Boolean,
    val time: String
)
