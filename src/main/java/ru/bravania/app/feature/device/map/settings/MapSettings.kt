package ru.bravania.app.feature.device.map.settings

/**
 * Map settings as the map screens use them, with where the last change came from.
 */
data class MapSettings(
    val source: MapSettingsSource,
    val mapAppSettings: MapAppSettings
)

enum class MapSettingsSource {
    /** Read from the stored settings. */
    LOCAL,
    /** Changed by the user. */
    ACTION
}
