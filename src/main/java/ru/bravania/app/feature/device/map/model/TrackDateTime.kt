package ru.bravania.app.feature.device.map.model

/**
 * Start and end of the selected track sections and their length, unconverted.
 */
data class TrackDateTime(
    val startDate: String,
    val startTime: String,
    val endDate: String,
    val endTime: String,
    val pathLen: Double
)
