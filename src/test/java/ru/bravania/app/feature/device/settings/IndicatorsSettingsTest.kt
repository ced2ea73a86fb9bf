package ru.bravania.app.feature.device.settings

import android.widget.CompoundButton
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
class IndicatorsSettingsTest {

    private val app = AppUnderTest()

    @Test
    fun `the indicators are set to show in one row, saved to the server and shown again when the screen reopens`() {
        val deviceId = app.signInWithDevice("indicators@example.com", "310102")
        val screen = app.openDeviceSettings(deviceId)
        app.openSection(screen, R.id.personalizationLayout, R.id.editTelemetryLayout)
        app.openSection(screen, R.id.editTelemetryLayout, R.id.showInOneRow)
        val oneRow = { screen.sectionView<CompoundButton>(R.id.showInOneRowSwitch).isChecked }
        app.awaitShown(20) { screen.sectionView<RecyclerView>(R.id.visibleRecyclerView).childCount > 0 }
        val before = oneRow()
        // On, off and on again, the lists laid out after each change: each manager takes the other's items.
        for (turn in 1..3) {
            screen.sectionView<android.view.View>(R.id.showInOneRow).performClick()
            app.awaitShown(20) { (oneRow() != before) == (turn % 2 == 1) }
        }

        screen.onBackPressed()
        app.awaitMain { screen.findViewById<android.view.View>(R.id.editTelemetryLayout)?.isShown == true }
        app.openSection(screen, R.id.editTelemetryLayout, R.id.showInOneRow)
        app.awaitMain(20) { oneRow() != before }
        assertEquals(!before, oneRow())
    }
}
