/*
 * A fuel reading, in whole liters or in percent, each carrying through the abstract property the
 * Timestamp of the reading.
 */
package ru.bravania.sdk.device.domain.model

sealed class Fuel {
    abstract val timestamp: Timestamp
}

data class FuelLiters(val liters: Int, override val timestamp: Timestamp) : Fuel()

data class FuelPercent(val percent: Int, override val timestamp: Timestamp) : Fuel()
