/*
 * Robolectric test that an over-speed limit chosen in the map settings reaches the stored
 * settings. It finds the map fragment's toolbar that holds the settings action, triggers it and
 * opens the over-speed dialog. It then sets the number picker to 24 and confirms with OK. Finally
 * it waits until the settings interactor returns speed limits with overSpeed 120.
 */
package ru.bravania.app.feature.device.speedlimit

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.NumberPicker
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.controlPanel
import ru.bravania.app.feature.device.map.settings.MapSettingsFragment
import ru.bravania.app.feature.device.shownFragment
import ru.bravania.app.feature.device.signInWithDevice
import ru.bravania.app.feature.device.startDeviceScreen

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SpeedLimitTest {

    private val app = AppUnderTest()

    /**
     * Lists this view and every descendant depth-first, each view before its children; a view that
     * is not a group yields only itself.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    @Test
    fun `the over-speed limit picked in the map settings is stored on the server`() {
        val deviceId = app.signInWithDevice("speed@example.com", "310101")
        val activity = app.startDeviceScreen()
        app.awaitShown { activity.controlPanel().firstFloating.contentDescription != null }

        // The map's menu leads to its settings.
        val map = activity.supportFragmentManager.findFragmentById(R.id.mapFragment)!!
        // The map may hold several toolbars, so the one whose menu has the settings item is
        // picked.
        val mapMenu = map.requireView().all().filterIsInstance<Toolbar>().first { it.menu.findItem(R.id.action_map_settings) != null }
        mapMenu.menu.performIdentifierAction(R.id.action_map_settings, 0)
        app.awaitShown { activity.shownFragment() is MapSettingsFragment }
        val settings = activity.shownFragment()!!
        settings.requireView().findViewById<View>(R.id.overSpeedLayout)!!.performClick()
        // The dialog counts only once its view exists, so requireView below does not throw.
        app.awaitShown { settings.parentFragmentManager.fragments.any { it is OverSpeedDialogFragment && it.view != null } }
        val dialog = settings.parentFragmentManager.fragments.filterIsInstance<OverSpeedDialogFragment>().single()
        val picker = dialog.requireView().findViewById<NumberPicker>(R.id.overSpeedPicker)!!
        // A maximum above zero shows the picker has received its range.
        app.awaitShown { picker.maxValue > 0 }

        // 24 steps of 5 km/h: 120 km/h.
        val old = picker.value
        picker.value = 24
        // Setting value from code does not notify the listener, so the shadow's stored listener is
        // called by hand with the old and new values.
        shadowOf(picker).onValueChangeListener.onValueChange(picker, old, 24)
        // OK is found by its text among all the buttons in the dialog's tree.
        dialog.requireView().all().filterIsInstance<Button>().first { it.text == activity.getString(ru.bravania.app.R.string.ok) }.performClick()

        // getSpeedLimits is queried again on each check until the save shows up; blockingGet waits
        // for that single result.
        app.awaitShown(20) { app.app.appComponent.settingsInteractor.getSpeedLimits(deviceId).blockingGet().overSpeed == 120 }
        assertEquals(120, app.app.appComponent.settingsInteractor.getSpeedLimits(deviceId).blockingGet().overSpeed)
    }
}
