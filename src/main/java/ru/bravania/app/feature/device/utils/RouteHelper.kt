package ru.bravania.app.feature.device.utils

/**
 * Addresses that open a route to a point in the navigation apps.
 */
object RouteHelper {

    fun createGoogleMapsRoute(lat: Double, lng: Double): String =
        "https://www.google.com/maps/dir/?api=1&destination=$lat,$lng"

    fun createYandexMapsRoute(lat: Double, lng: Double): String =
        "yandexmaps://maps.yandex.ru/?rtext=~$lat,$lng"

    fun createYandexNaviRoute(lat: Double, lng: Double): String =
        "yandexnavi://build_route_on_map?lat_to=$lat&lon_to=$lng"
}
