package ru.bravania.lib.maps.models

/**
 * [score] from 0 to 1; either field may be missing.
 */
data class TrafficScoreResponse(
    val city: String? = null,
    val score: Double? = null
)
