package ru.bravania.app.feature.device.map

/**
 * Text and position of the window shown over a point of the map.
 */
open class InfoWindow(
    open val title: String,
    open val subtitle: String,
    open val description: String,
    open val lat: Double,
    open val lng: Double
)
