package ru.bravania.app.feature.device.rank.quality.model

/**
 * The device's place in the rating and the number of rated devices.
 */
data class RatingData(
    val position: Int,
    val count: Int
)
