/*
 * Holds one Boolean flag per event category, each defaulting to true.
 */
package ru.bravania.app.feature.device.history

data class ItemFilter(
    val armEvent: Boolean = true,
    val alertEvent: Boolean = true,
    val subsystemsEvent: Boolean = true,
    val commonEvent: Boolean = true,
    val sensorsEvent: Boolean = true
)
