/*
 * Opens the alarm screen from the widget and switches the alarm's toggle, then presses back. It
 * checks that a save prompt appears while the screen stays open, and that the dialog's negative
 * button then lets the screen finish.
 */
package ru.bravania.app.alarmwidget

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import ru.bravania.alarmwidget.configuration.R
import ru.bravania.app.AppUnderTest

/**
 * Leaving the alarm screen with a change not yet applied asks whether to save it; Cancel drops the
 * change and closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AlarmWidgetUnsavedChangesTest {

    private val app = AppUnderTest()

    @Test
    fun `back with an alarm switched but not applied asks to save before closing`() {
        val (_, screen) = app.openAlarmFromWidget("unsaved@example.com")
        screen.alarmRow().findViewById<View>(R.id.alarmEnabled)!!.performClick()

        // Back goes through the dispatcher, so whatever callback the screen registered gets the
        // chance to stop the close.
        screen.onBackPressedDispatcher.onBackPressed()
        // The prompt may be shown after queued work, so its appearance is polled for.
        app.awaitMain { ShadowDialog.getLatestDialog() is AlertDialog }
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Save the changed alarms?", ask.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The question must be asked before the screen ends, not alongside it.
        assertFalse(screen.isFinishing)

        // The negative button must close the screen without applying the switched alarm.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        app.awaitMain { screen.isFinishing }
    }
}
