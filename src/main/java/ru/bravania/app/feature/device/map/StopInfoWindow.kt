package ru.bravania.app.feature.device.map

/**
 * Holds map info-window data for a stop, limited to the fields InfoWindow takes.
 */
data class StopInfoWindow(
    override val title: String,
    override val subtitle: String,
    override val description: String = "",
    override val lat: Double,
    override val lng: Double
) : InfoWindow(title, subtitle, description, lat, lng)
