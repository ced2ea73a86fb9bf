package ru.bravania.app.feature.device.rank.history.model

/**
 * Carried by each bar entry of the chart, so a selected bar can show its score, colour and date.
 */
data class ChartEntryData(
    val color: Int,
    val value: Int,
    val descShort: String,
    val descLong: String
)
