package ru.bravania.app.mapbox

/**
 * Addresses of the map styles and tile layers, with the access token filled in.
 */
interface MapboxUrlsProvider {

    val defaultThemeStyleUrl: String

    val darkThemeStyleUrl: String

    val trafficLayerTilesUrl: String

    val parkingsLayerTilesUrl: String
}
