package ru.bravania.app.feature.device.map

import ru.bravania.app.feature.device.common.UnitType

/**
 * Holds map info-window data for a point that also has a speed, its unit and a time value, and
 * passes the shared fields to InfoWindow.
 */
data class SpeedInfoWindow(
    override val title: String,
    override val subtitle: String,
    override val description: String = "",
    override val lat: Double,
    override val lng: Double,
    val speed: Int,
    val speedUnit: UnitType,
    val time: Long
) : InfoWindow(title, subtitle, description, lat, lng)
