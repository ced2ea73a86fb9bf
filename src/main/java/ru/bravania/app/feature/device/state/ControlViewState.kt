package ru.bravania.app.feature.device.state

/**
 * How the device screen is laid out: REGULAR shows the panels and the bottom navigation,
 * MAP_ONLY gives the whole screen to the map.
 */
enum class ControlViewState {
    REGULAR,
    MAP_ONLY
}
