/*
 * An empty Geo, and a heading type whose NOWHERE constant marks no direction with -1.
 */
package ru.bravania.sdk.device.domain.model

object GeoEmpty : Geo()

/**
 * Heading in degrees.
 */
data class Direction(val degrees: Int) {
    companion object {
        val NOWHERE = Direction(-1)
    }
}
