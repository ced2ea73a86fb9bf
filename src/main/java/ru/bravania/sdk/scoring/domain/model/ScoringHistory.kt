package ru.bravania.sdk.scoring.domain.model

import java.util.Date

/**
 * daysCount is the number of calendar days from begin to end, both included.
 */
data class ScoringHistory(
    val begin: Date,
    val end: Date,
    val interval: HistoryInterval,
    val daysCount: Int,
    val clusterCount: Int,
    val avgScore: Double,
    val scores: List<ScoringScore>
)

/**
 * Scores sort by date.
 */
data class ScoringScore(
    val date: Date,
    val score: Double,
    val cluster: Int
) : Comparable<ScoringScore> {

    override fun compareTo(other: ScoringScore): Int = date.compareTo(other.date)
}
