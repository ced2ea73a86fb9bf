/*
 * Holds one known device position fix, unlike the ItemGeoNone default.
 */
package ru.bravania.app.feature.device.map.model

data class ItemGeoDefined(
    val time: String,
    val lat: Double,
    val lng: Double,
    val speed: Int,
    val satelliteCount: Int,
    val radius: Int,
    val supportGps: Boolean
) : ItemGeo()
