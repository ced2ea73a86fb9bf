/*
 * Opens the indicators editor from the personalization section and checks that one of its rows
 * shows the unit's battery voltage. Both the visible and the hidden list are searched, because the
 * test does not fix which list holds the battery indicator. Only laid-out rows count, since the
 * search goes over each list's children.
 */
package ru.bravania.app.feature.device.settings

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.feature.device.signInWithDevice
import ru.bravania.app.feature.device.R

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class IndicatorsBatteryTest {

    private val app = AppUnderTest()

    @Test
    fun `the indicators show the battery voltage the unit reports`() {
        val deviceId = app.signInWithDevice("indicators-battery@example.com", "310102")
        val screen = app.openDeviceSettings(deviceId)
        app.openSection(screen, R.id.personalizationLayout, R.id.editTelemetryLayout)
        app.openSection(screen, R.id.editTelemetryLayout, R.id.showInOneRow)
        // The text of the laid-out row that shows a voltage, in either list (310102 reports 12.4 V).
        val voltage = { listOf(R.id.visibleRecyclerView, R.id.hiddenRecyclerView).map { screen.sectionView<RecyclerView>(it) }
            .flatMap { l -> (0 until l.childCount).map { l.getChildAt(it).findViewById<TextView>(R.id.title)!!.text.toString() } }
            .firstOrNull { it.endsWith(" V") } }
        // voltage() stays null until a row whose title ends in " V" has been laid out; the first
        // such title is the one compared.
        app.awaitShown(20) { voltage() != null }
        assertEquals("12.4 V", voltage())
    }
}
