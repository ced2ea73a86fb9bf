/*
 * Three flags describing the phone's own location tracking state.
 */
package ru.bravania.app.feature.device.map.model

data class ItemPhoneLocation(
    val phoneLocationEnabled: Boolean,
    val locationEngineInitialized: Boolean,
    val locationUpdatesRequested: Boolean,
)
