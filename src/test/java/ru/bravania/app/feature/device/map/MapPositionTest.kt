package ru.bravania.app.feature.device.map

import android.view.MotionEvent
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
        // The map opened (a tap on its area of the device screen), a tap on the marker of this satellite fix
        // opens the car panel, which holds the position.
        val panel = androidx.databinding.DataBindingUtil.getBinding<ru.bravania.app.feature.device.databinding.FragmentMapboxBinding>(fragment.requireView())!!
        fragment.onMapOverlayClick()
        app.awaitMain { true }
        val tap = map.projection.toScreenLocation(LatLng(55.7512, 37.6021)); val time = android.os.SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { panel.mapboxView.dispatchTouchEvent(MotionEvent.obtain(time, time, it, tap.x, tap.y, 0)) }
        app.awaitShown { panel.carInfoLayout.isShown }
        assertEquals("55.751200 37.602100", panel.coordinateType1.text.toString())
    }
}
