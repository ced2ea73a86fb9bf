/*
 * Six boolean sensor flags: low and high shock, tilt, move and two extra inputs.
 */
package ru.bravania.sdk.device.domain.model

internal data class SensorsImpl(
    val shockLow: Boolean,
    val shockHigh: Boolean,
    val tilt: Boolean,
    val move: Boolean,
    val extraLeft: Boolean,
    val extraRight: Boolean,
) : Sensors()
