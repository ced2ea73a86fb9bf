/*
 * Checks the notifications section. One case toggles a row's checkbox, saves with done, and checks
 * the new state after the section is reopened. The other taps the same row twice at once and
 * checks that the checkbox is back where it was and the done item is hidden. Both cases find the
 * checkbox through the row helper on the section's list each time they read it.
 */
package ru.bravania.app.feature.device.settings

import android.Manifest
import android.widget.CheckBox
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.row
import ru.bravania.app.AppUnderTest
import ru.bravania.app.feature.device.signInWithDevice
import ru.bravania.app.feature.device.R

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class NotificationsSettingsTest {

    private val app = AppUnderTest()

    @Test
    fun `a notification is switched, saved to the device and shown again when the screen reopens`() {
        val deviceId = app.signInWithDevice("notifications@example.com", "310102")
        // Only this case grants the notification permission, and it does so through Robolectric
        // before the screen opens.
        shadowOf(app.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val screen = app.openDeviceSettings(deviceId)
        app.openSection(screen, R.id.notificationsLayout, R.id.selectBtn)
        // A row is read only once the list has items; a missing adapter counts as zero.
        app.awaitMain(20) { screen.sectionList().adapter?.itemCount ?: 0 > 0 }
        val checked = { screen.sectionList().row(1).findViewById<CheckBox>(R.id.checkBox)!!.isChecked }
        val before = checked()
        screen.sectionList().row(1).performClick()
        // The checkbox shows the new state only after the list redraws the row.
        app.awaitMain { checked() != before }
        screen.tapMenu(R.id.action_done)
        // Done saves and returns to the settings list.
        app.awaitMain(20) { screen.findViewById<android.view.View>(R.id.sensorsLayout)?.isShown == true }

        app.openSection(screen, R.id.notificationsLayout, R.id.selectBtn)
        // One wait covers both conditions: the list has loaded and it shows the saved state.
        app.awaitMain(20) { screen.sectionList().adapter?.itemCount ?: 0 > 0 && checked() != before }
        assertEquals(!before, checked())
    }

    @Test
    fun `two quick taps on a notification switch it back and leave nothing to save`() {
        val deviceId = app.signInWithDevice("notifications-twice@example.com", "310101")
        val screen = app.openDeviceSettings(deviceId)
        app.openSection(screen, R.id.notificationsLayout, R.id.selectBtn)
        app.awaitMain(20) { screen.sectionList().adapter?.itemCount ?: 0 > 0 }
        val checked = { screen.sectionList().row(1).findViewById<CheckBox>(R.id.checkBox)!!.isChecked }
        val before = checked()
        // The second tap comes before the list has redrawn the row after the first.
        screen.sectionList().row(1).apply { performClick(); performClick() }
        app.awaitShown { true }
        assertEquals(before, checked())
        // With the row back as it was, the done item is hidden, so there is nothing to save.
        assertFalse(screen.sectionView<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_done).isVisible)
    }
}
