/*
 * Tests the time picker dialog for the warm-up time field on the XML settings screen. openWarmUp
 * signs in with the XML unit, opens Advanced settings and taps the field in the Autostart group.
 * It then waits for the minutes picker to show before either test reads the dialog. The first test
 * types minutes and seconds, accepts, saves and waits for the server to hold the total in seconds.
 * The second checks which unit pickers the dialog shows and their upper limits.
 */
package ru.bravania.app.feature.xmlsettings

import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest

/**
 * editorDialog looks the dialog up by this tag in the nav host's child fragment manager. If the
 * dialog is shown under any other tag, picker returns null and every wait on it times out.
 */
private const val DIALOG = "TimePickerDialogFragment"

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class XmlDialogTimePickerTest {

    private val app = AppUnderTest()

    /** Opens the warm-up time (600 s on the unit, shown in minutes and seconds). */
    private fun openWarmUp(): Pair<Long, FragmentActivity> {
        // signedInWithXmlUnit registers only on the first call for an email in the JVM. Both tests
        // use the same email, so the second test finds the account already signed in and takes its
        // first device.
        val deviceId = app.signedInWithXmlUnit("xml-time@example.com")
        val activity = app.openAdvancedSettings(deviceId)
        app.openFieldOf(activity, "Autostart", "Warm-up time")
        // The dialog appears some time after the tap, so its views are read only once the minutes
        // holder is visible.
        app.awaitMain(20) { activity.picker(R.id.minutesSpinnerHolder)?.visibility == View.VISIBLE }
        return deviceId to activity
    }

    private fun FragmentActivity.picker(id: Int): View? = editorDialog(DIALOG)?.view?.findViewById(id)

    /**
     * A missing view makes the cast fail at once instead of returning null.
     */
    private fun FragmentActivity.spinner(id: Int): NumberPicker = picker(id) as NumberPicker

    /** Types [value] into the picker's own field and leaves it, as a user sets a value by hand. */
    private fun NumberPicker.typeIn(value: Int) {
        // NumberPicker keeps its editable text in a child EditText. first() throws if the picker
        // has none.
        val input = (0 until childCount).map { getChildAt(it) }.filterIsInstance<EditText>().first()
        input.requestFocus()
        input.setText(value.toString())
        // NumberPicker reads typed text into its value only when the field loses focus, so setText
        // alone would leave value unchanged.
        input.clearFocus()
    }

    @Test
    fun `the warm-up time is set in the time picker dialog and written to the unit in seconds`() {
        val (deviceId, activity) = openWarmUp()
        // 600 s is shown as 10 min 0 s.
        assertEquals(10, activity.spinner(R.id.minutesSpinner).value)
        assertEquals(0, activity.spinner(R.id.secondsSpinner).value)

        // 12 min 30 s is 12 × 60 + 30 = 750 s, the value the server is expected to hold.
        activity.spinner(R.id.minutesSpinner).typeIn(12)
        activity.spinner(R.id.secondsSpinner).typeIn(30)
        activity.picker(R.id.accept)!!.performClick()
        // Saving only after the dialog has closed means the accepted value has already reached the
        // screen.
        app.awaitMain { activity.editorDialog(DIALOG) == null }
        app.tapSave(activity)

        app.awaitUnitValue(deviceId, "WARMUP_TIME", "750")
        assertEquals("750", app.unitValue(deviceId, "WARMUP_TIME"))
    }

    @Test
    fun `only the units the field names are shown, the largest one limited by the field's maximum`() {
        val (_, activity) = openWarmUp()
        // The minutes holder is not checked here because openWarmUp already waited for it to be
        // visible.
        assertEquals(View.GONE, activity.picker(R.id.daysSpinnerHolder)!!.visibility)
        assertEquals(View.GONE, activity.picker(R.id.hoursSpinnerHolder)!!.visibility)
        assertEquals(View.VISIBLE, activity.picker(R.id.secondsSpinnerHolder)!!.visibility)
        assertEquals(View.GONE, activity.picker(R.id.msInputHolder)!!.visibility)
        // maxValue 3600 s allows up to 59 min (the field's maxCount of 60 is cut to that); seconds run to 59.
        assertEquals(59, activity.spinner(R.id.minutesSpinner).maxValue)
        assertEquals(59, activity.spinner(R.id.secondsSpinner).maxValue)
    }
}
