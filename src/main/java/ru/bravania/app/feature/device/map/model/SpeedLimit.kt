/*
 * Bundles two speed thresholds, speed above average and overspeed. Each has a minimum, a maximum,
 * a displayed value, a current value and its picker strings, and the measure unit is shared by
 * both. Equality is written by hand so that the arrays compare by content.
 */
package ru.bravania.app.feature.device.map.model

import ru.bravania.app.feature.device.common.UnitType

data class SpeedLimit(
    val minSpeedAboveAvg: Int,
    val maxSpeedAboveAvg: Int,
    val displayedSpeedAboveAvg: Int,
    val speedAboveAvg: Int,
    val speedAboveAvgPickerDisplayedValues: Array<String>,
    val minOverSpeed: Int,
    val maxOverSpeed: Int,
    val displayedOverSpeed: Int,
    val overSpeed: Int,
    val overSpeedPickerDisplayedValues: Array<String>,
    val measureUnits: UnitType
) {

    /**
     * All fields are compared, including the numeric fields and measureUnits. contentEquals
     * is needed for the picker arrays because arrays otherwise compare by reference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SpeedLimit

        if (minSpeedAboveAvg != other.minSpeedAboveAvg || maxSpeedAboveAvg != other.maxSpeedAboveAvg) return false
        if (displayedSpeedAboveAvg != other.displayedSpeedAboveAvg || speedAboveAvg != other.speedAboveAvg) return false
        if (minOverSpeed != other.minOverSpeed || maxOverSpeed != other.maxOverSpeed) return false
        if (displayedOverSpeed != other.displayedOverSpeed || overSpeed != other.overSpeed) return false
        if (measureUnits != other.measureUnits) return false
        if (!speedAboveAvgPickerDisplayedValues.contentEquals(other.speedAboveAvgPickerDisplayedValues)) return false
        if (!overSpeedPickerDisplayedValues.contentEquals(other.overSpeedPickerDisplayedValues)) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash is built from the contents of the two picker arrays only. Limits that are equal
        // always hash alike, while limits that differ only in numbers or unit collide, for example
        // any two limits with the same array contents.
        var result = speedAboveAvgPickerDisplayedValues.contentHashCode()
        result = 31 * result + overSpeedPickerDisplayedValues.contentHashCode()
        return result
    }
}
