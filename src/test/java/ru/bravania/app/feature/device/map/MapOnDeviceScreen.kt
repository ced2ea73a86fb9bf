package ru.bravania.app.feature.device.map

import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import ru.bravania.app.AppUnderTest
import ru.bravania.app.feature.device.DeviceFeatureActivity
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.map.mapbox.MapboxFragment

/**
 * The map that the device screen shows (Mapbox, as the map settings choose without Play services),
 * once its style has loaded and the screen has put the device on it.
 */
internal fun AppUnderTest.deviceMap(activity: DeviceFeatureActivity): Pair<MapboxFragment, MapboxMap> {
    awaitMain { activity.supportFragmentManager.findFragmentByTag("mapbox")?.view != null }
    val fragment = activity.supportFragmentManager.findFragmentByTag("mapbox") as MapboxFragment
    var map: MapboxMap? = null
    fragment.requireView().findViewById<MapView>(R.id.mapboxView)!!.getMapAsync { map = it }
    awaitMain(20) { map?.style?.isFullyLoaded == true && map?.style?.getLayer("car_maker_layer") != null }
    return fragment to map!!
}
