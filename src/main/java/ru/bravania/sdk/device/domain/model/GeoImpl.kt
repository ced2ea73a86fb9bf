/*
 * Holds one position fix with its time, coordinates, heading, speed, satellite count, accuracy
 * radius and movement flag.
 */
package ru.bravania.sdk.device.domain.model

data class GeoImpl(
    val timestamp: Timestamp,
    val latitude: Double,
    val longitude: Double,
    val direction: Direction = Direction.NOWHERE,
    val speed: Int,
    val satelliteCount: Int,
    val radius: Int,
    val isMoving: Boolean,
) : Geo()
