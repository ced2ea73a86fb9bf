package ru.bravania.app.feature.device.commands

/**
 * The engine run time picker: its range and the value it opens at, in minutes.
 */
data class ItemEngineStartMinutes(
    val minValue: Int,
    val maxValue: Int,
    val currentValue: Int
) {
    /**
     * One label per picker value, from minValue to maxValue.
     */
    val displayedValues: Array<String>
        get() = Array(maxValue - minValue + 1) { (minValue + it).toString() }
}
