package ru.bravania.app.feature.device.map

/**
 * A map screen (Google, Mapbox or Yandex) as the device activity sees it.
 */
interface MapView {

    fun onMapOverlayClick()

    /**
     * Returns true when the map handled the back press itself.
     */
    fun onBackPressed(): Boolean

    interface OnCloseClickListener {
        fun onMapCloseClick(mapView: MapView)
    }
}
