package ru.bravania.app.feature.device.map

import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.feature.device.signInWithDevice
import ru.bravania.app.feature.device.startDeviceScreen

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MapPositionTest {

    private val app = AppUnderTest()

    @Test
    fun `the map puts the device's marker at the position the server reports and centres on it`() {
        // Unit 310101 of the stand-in reports itself at 55.7512 N, 37.6021 E.
        app.signInWithDevice("position@example.com", "310101")
        val activity = app.startDeviceScreen()
        val (fragment, map) = app.deviceMap(activity)

        val marker = map.style!!.getSourceAs<GeoJsonSource>("car_maker_source")!!.querySourceFeatures(null)
            .single().geometry() as Point
        assertEquals(55.7512, marker.latitude(), 1e-9)
        assertEquals(37.6021, marker.longitude(), 1e-9)
        assertEquals(LatLng(55.7512, 37.6021), map.cameraPosition.target)
        // The marker is where the map shows the device: a tap there finds it.
        val pixel = map.projection.toScreenLocation(LatLng(55.7512, 37.6021))
        assertEquals(1, map.queryRenderedFeatures(pixel, "car_maker_layer").size)
        // The car panel that a tap on the marker opens holds the position.
        val panel = androidx.databinding.DataBindingUtil.getBinding<ru.bravania.app.feature.device.databinding.FragmentMapboxBinding>(fragment.requireView())!!
        assertEquals("55.751200 37.602100", panel.coordinateType1.text.toString())
    }
}
