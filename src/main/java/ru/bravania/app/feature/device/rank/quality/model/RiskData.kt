package ru.bravania.app.feature.device.rank.quality.model

/**
 * Counts of risky manoeuvres: speeding, hard accelerations, hard braking and sharp turns.
 */
data class RiskData(
    val speed: Int,
    val accels: Int,
    val brakes: Int,
    val turns: Int
)
