package ru.bravania.app.feature.sharing.trunk.timeselection.model

/**
 * The three pickers of the trunk time dialog: for each of day, hour and minute the value shown,
 * its labels and the allowed range.
 */
data class TrunkPickerTimeData(
    val currentDay: Int,
    val dayDisplayedValues: Array<String>?,
    val minDay: Int,
    val maxDay: Int,
    val currentHour: Int,
    val hourDisplayedValues: Array<String>?,
    val minHour: Int,
    val maxHour: Int,
    val currentMinute: Int,
    val minuteDisplayedValues: Array<String>?,
    val minMinute: Int,
    val maxMinute: Int
)
