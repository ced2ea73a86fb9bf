/*
 * Builds four style and tile URLs by putting the maps access token from AppConfig into the %s
 * placeholder of each template. Each URL is built once, on first read, and then kept.
 */
package ru.bravania.app.mapbox

import ru.bravania.app.AppConfig

class MapboxUrlsProviderImpl(
    private val appConfig: AppConfig,
) : MapboxUrlsProvider {

    override val defaultThemeStyleUrl: String by lazy {
        "https://tiles.example/api/style/v1/get?id=23db46d6-7ca1-407d-8459-5a581107b8f4&accessToken=%s".formatAccessToken()
    }

    override val darkThemeStyleUrl: String by lazy {
        "https://tiles.example/api/style/v1/get?id=5138f7b2-2962-4cd7-8826-97fd59744f52&accessToken=%s".formatAccessToken()
    }

    /**
     * {z}/{x}/{y} are not format specifiers, so format leaves them in place for the map library to
     * fill for each tile.
     */
    override val trafficLayerTilesUrl: String by lazy {
        "https://tiles.example/api/layers/traffic/public.traffic_tiles/{z}/{x}/{y}.pbf?accessToken=%s".formatAccessToken()
    }

    override val parkingsLayerTilesUrl: String by lazy {
        "https://tiles.example/api/layers/paid-parkings/public.paid_parkings_tiles/{z}/{x}/{y}.pbf?accessToken=%s".formatAccessToken()
    }

    /**
     * Uses String.format, so any other % in a template would also be read as a specifier.
     */
    private fun String.formatAccessToken(): String {
        return this.format(appConfig.starlineMapsAccessToken)
    }
}
