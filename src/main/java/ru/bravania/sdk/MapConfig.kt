/*
 * Holds the default map type, Google unless overridden, and an API URL.
 */
package ru.bravania.sdk

data class MapConfig(
        val defaultMap: MapType = MapType.GOOGLE,
        val starlineMapsApiUrl: String = "https://maps.example/api/"
)
