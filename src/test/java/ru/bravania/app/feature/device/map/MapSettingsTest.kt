package ru.bravania.app.feature.device.map

import androidx.databinding.DataBindingUtil
import com.mapbox.mapboxsdk.style.layers.Property
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.databinding.FragmentMapboxBinding
import ru.bravania.app.feature.device.signInWithDevice
import ru.bravania.app.feature.device.startDeviceScreen
import ru.bravania.sdk.appsettings.domain.model.AppSettings

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MapSettingsTest {

    private val app = AppUnderTest()

    private fun storedMaps() = app.app.appComponent.appSettingsInteractor.getSettings().blockingGet().maps

    @Test
    fun `the traffic layer and the dark theme chosen on the map are shown and kept`() {
        app.signInWithDevice("layers@example.com", "310101")
        val activity = app.startDeviceScreen()
        val (fragment, map) = app.deviceMap(activity)
        assertEquals(Property.NONE, map.style!!.getLayer("traffic")!!.visibility.value)

        fragment.requireView().findViewById<android.view.View>(R.id.trafficLayout)!!.performClick()
        app.awaitMain { storedMaps().traffic }
        app.awaitMain { map.style!!.getLayer("traffic")!!.visibility.value == Property.VISIBLE }

        val lightStyle = map.style!!.uri
        DataBindingUtil.getBinding<FragmentMapboxBinding>(fragment.requireView())!!.toolbar.menu.performIdentifierAction(R.id.action_dark_theme, 0)
        app.awaitMain { storedMaps().theme == AppSettings.Maps.Theme.DARK }
        app.awaitMain { map.style?.isFullyLoaded == true && map.style!!.uri != lightStyle && map.style!!.getLayer("car_maker_layer") != null }
        assertNotEquals(lightStyle, map.style!!.uri)
        // The new style gets the device's marker and the traffic layer, still shown.
        assertNotNull(map.style!!.getSource("car_maker_source"))
        assertEquals(Property.VISIBLE, map.style!!.getLayer("traffic")!!.visibility.value)
        assertTrue(storedMaps().traffic)
    }
}
