/*
 * Tests the smart slider editor on the re-arming delay: a seek bar from 0 to 120 paired with a
 * text field. typeDelay opens the field and waits until the seek bar's max is 120, which shows the
 * field's range is in place. It then types a value into the text field. A value in range moves the
 * seek bar to it and is saved as is. A value above the range is rewritten in the field to 120, and
 * 120 reaches the unit.
 */
package ru.bravania.app.feature.xmlsettings

import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest

private const val DIALOG = "SmartSliderDialogFragment"

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class XmlDialogSmartSliderTest {

    private val app = AppUnderTest()

    /** Opens the re-arming delay (a slider from 0 to 120 s) and types [text] into its field. */
    private fun typeDelay(text: String): Pair<Long, FragmentActivity> {
        val deviceId = app.signedInWithXmlUnit("xml-slider@example.com")
        val activity = app.openAdvancedSettings(deviceId)
        app.openFieldOf(activity, "Arming", "Re-arming delay, s")
        // A lambda rather than a view, so each check looks the seek bar up again while the dialog
        // is still loading.
        val seekBar = { activity.editorDialog(DIALOG)?.view?.findViewById<SeekBar>(R.id.seek_bar) }
        app.awaitMain(20) { seekBar()?.max == 120 }
        activity.editorDialog(DIALOG)!!.requireView().findViewById<EditText>(R.id.edit)!!.setText(text)
        return deviceId to activity
    }

    /**
     * Accepts and waits for the dialog to close; the value stays pending until tapSave.
     */
    private fun FragmentActivity.accept() {
        editorDialog(DIALOG)!!.requireView().findViewById<View>(R.id.accept)!!.performClick()
        app.awaitMain { editorDialog(DIALOG) == null }
    }

    @Test
    fun `the re-arming delay is typed in the slider dialog and written to the unit`() {
        val (deviceId, activity) = typeDelay("80")
        val seekBar = activity.editorDialog(DIALOG)!!.requireView().findViewById<SeekBar>(R.id.seek_bar)!!
        // awaitShown moves the clock on, so the typed 80 reaches the seek bar's progress.
        app.awaitShown { seekBar.progress == 80 }
        activity.accept()
        app.tapSave(activity)

        app.awaitUnitValue(deviceId, "REARM_DELAY", "80")
        assertEquals("80", app.unitValue(deviceId, "REARM_DELAY"))
    }

    @Test
    fun `a typed value above the slider's range is cut to its maximum`() {
        // 500 is typed; the field is cut to the maximum, 120, before accept, and 120 is what gets
        // saved.
        val (deviceId, activity) = typeDelay("500")
        val view = activity.editorDialog(DIALOG)!!.requireView()
        app.awaitShown { view.findViewById<EditText>(R.id.edit)!!.text.toString() == "120" }
        activity.accept()
        app.tapSave(activity)

        app.awaitUnitValue(deviceId, "REARM_DELAY", "120")
        assertEquals("120", app.unitValue(deviceId, "REARM_DELAY"))
    }
}
