/*
 * Immutable row model for one reed, shown by ReedAdapter and its bindings.
 */
package ru.bravania.app.feature.device.settings.reed

data class Reed(
    val name: String,
    val number: Int,
    val temp: ReedTemp,
    val voltage: ReedVoltage,
    val state: ReedState,
    val alarm: ReedState
)
