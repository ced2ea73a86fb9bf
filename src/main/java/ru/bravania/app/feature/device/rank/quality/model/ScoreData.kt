package ru.bravania.app.feature.device.rank.quality.model

/**
 * The driving score in percent and the tier it falls in.
 */
data class ScoreData(
    val score: Float,
    val type: Type
)
