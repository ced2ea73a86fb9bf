/*
 * Checks two rules of the alarm settings screen. A second alarm added at the same time as an
 * existing one is refused with a toast and the list keeps one row. A save the server refuses
 * leaves the screen open, with its unsaved alarm, behind an error dialog whose positive button
 * reads Try again.
 */
package ru.bravania.app.feature.alarmsettings

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.bravania.app.feature.device.signInWithDevice
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AlarmSettingsRulesTest {

    private val app = AppUnderTest()

    @Test
    fun `a second alarm clock at the same time on the same days is refused, and a failed save keeps the screen open to try again`() {
        val deviceId = app.signInWithDevice("alarm-rules@example.com", "310102")
        val screen = app.openAlarmSettings(deviceId)
        screen.findViewById<android.view.View>(R.id.fab)!!.performClick()
        app.pickTime(6, 0)
        screen.findViewById<android.view.View>(R.id.fab)!!.performClick()
        // Picks the same 06:00 as the first alarm, which must be rejected as a duplicate.
        app.pickTime(6, 0)
        assertEquals("This alarm clock already exists", ShadowToast.getTextOfLatestToast())
        assertEquals(1, screen.list()!!.adapter!!.itemCount)

        // The device is gone from the account, so the server refuses the save.
        app.app.appComponent.userInteractor.deleteDevice(deviceId).blockingAwait()
        app.leaveAndSave(screen)
        // The wait ends only when the latest dialog is a showing AlertDialog whose positive button
        // reads Try again, which tells the error dialog apart from the save prompt that
        // leaveAndSave answered.
        app.awaitMain(20) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true &&
            ShadowDialog.getLatestDialog() != null && screen.window.decorView.rootView != null &&
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).text == "Try again" }
        // The screen must stay open and keep its one alarm so the save can be tried again.
        assertFalse(screen.isFinishing)
        assertEquals(1, screen.list()!!.adapter!!.itemCount)
    }
}
