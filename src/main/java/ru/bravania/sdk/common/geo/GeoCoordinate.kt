/*
 * Computes the great-circle distance in meters between two coordinates given in degrees, on a
 * sphere of radius 6371 km, and wraps it in Distance.
 */
package ru.bravania.sdk.common.geo

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

data class GeoCoordinate(
    val latitude: Double,
    val longitude: Double
) {

    // Haversine formula: great-circle distance between two points
    fun distanceTo(to: GeoCoordinate): Distance {
        val R = 6371e3 // meter radius
        val φ1 = Math.toRadians(this.latitude)
        val φ2 = Math.toRadians(to.latitude)
        val Δφ = Math.toRadians(to.latitude - this.latitude)
        val Δλ = Math.toRadians(to.longitude - this.longitude)

        val a = sin(Δφ / 2) * sin(Δφ / 2) + cos(φ1) * cos(φ2) * sin(Δλ / 2) * sin(Δλ / 2)
        // c is the central angle in radians: antipodal points give a = 1, so c = π and d ≈ 20015
        // km.
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        val d = R * c
        return Distance(d)
    }
}
