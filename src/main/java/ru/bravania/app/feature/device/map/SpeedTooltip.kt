package ru.bravania.app.feature.device.map

/**
 * Texts of the tooltip drawn over a track node: its speed and its time.
 */
data class SpeedTooltip(
    val speed: String,
    val time: String
)
