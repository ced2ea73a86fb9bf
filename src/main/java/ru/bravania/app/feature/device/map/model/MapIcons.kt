package ru.bravania.app.feature.device.map.model

/**
 * Icon addresses for the map: the map button, the GPS position mark and the LBS position mark.
 */
data class MapIcons(
    val mapButton: String,
    val locationGps: String,
    val locationLbs: String
)
