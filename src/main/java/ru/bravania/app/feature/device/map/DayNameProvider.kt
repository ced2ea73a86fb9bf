/*
 * Supplies the names shown for the current day and the previous day.
 */
package ru.bravania.app.feature.device.map

interface DayNameProvider {
    val today: String
    val yesterday: String
}
