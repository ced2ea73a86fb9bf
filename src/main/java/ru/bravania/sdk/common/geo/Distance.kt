/*
 * Holds a distance in meters, converts it to kilometers by dividing by 1000, orders instances by
 * raw value, and sums them into new instances.
 */
package ru.bravania.sdk.common.geo

data class Distance(private val value: Double) : Comparable<Distance> {

    fun toKilometers(): Double = value / 1000

    override fun compareTo(distance: Distance): Int {
        return when {
            value > distance.value -> 1
            value == distance.value -> 0
            else -> -1
        }
    }

    fun add(distance: Distance): Distance = Distance(value = this.value + distance.value)
}
