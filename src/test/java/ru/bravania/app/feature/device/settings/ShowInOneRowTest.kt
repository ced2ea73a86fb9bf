/*
 * Robolectric test, run at a width of 200dp, of the device screen's tiles and the "Show in one
 * row" setting. While the setting is on, the tiles must stay on one line; once it is switched off,
 * they must spread over more than one. Lines are counted as the distinct top edges of the tile
 * list's laid-out children. Between the two counts the test opens Settings, Personalization and
 * Indicators to flip the switch, then backs out to the main screen.
 */
package ru.bravania.app.feature.device.settings

import android.view.View
import android.widget.CompoundButton
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.controlPanel
import ru.bravania.app.feature.device.signInWithDevice
import ru.bravania.app.feature.device.startDeviceScreen

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w200dp") // narrower than the unit's tiles side by side
class ShowInOneRowTest {

    private val app = AppUnderTest()

    @Test
    fun `the device screen's tiles stand in one row, and wrap onto several lines once "Show in one row" is switched off`() {
        app.signInWithDevice("one-row@example.com", "310101")
        val activity = app.startDeviceScreen()
        // The lines that the laid-out tiles stand on.
        val lines = {
            val tiles = activity.controlPanel().carIndicationLayout.recyclerView
            (0 until tiles.childCount).map { tiles.getChildAt(it).top }.distinct().size
        }
        // More than three children sharing one top edge means several tiles stand in one row; for
        // example, four children all at top 0 give lines() == 1.
        app.awaitShown(20) { activity.controlPanel().carIndicationLayout.recyclerView.childCount > 3 && lines() == 1 }

        app.openSettingsTab(activity)
        app.openSection(activity, R.id.personalizationLayout, R.id.editTelemetryLayout)
        app.openSection(activity, R.id.editTelemetryLayout, R.id.showInOneRow)
        val oneRow = { activity.sectionView<CompoundButton>(R.id.showInOneRowSwitch).isChecked }
        // The switch must start on, so the click below turns it off.
        app.awaitShown { oneRow() }
        activity.sectionView<View>(R.id.showInOneRow).performClick()
        app.awaitShown { !oneRow() }

        // Back from Indicators, Personalization and the settings tab to the main screen.
        for (shown in listOf(R.id.editTelemetryLayout, R.id.personalizationLayout, R.id.carIndicationLayout)) {
            // Each back press waits for the next level's entry to show before the next press, so
            // no press lands while a screen is still closing.
            activity.onBackPressedDispatcher.onBackPressed()
            app.awaitMain(20) { activity.findViewById<View>(shown)?.isShown == true }
        }
        // runCatching swallows a timeout here, so the assertion below fails with the actual line
        // count in its message.
        runCatching { app.awaitShown(20) { lines() > 1 } }
        assertTrue("tiles on ${lines()} line(s)", lines() > 1)
    }
}
