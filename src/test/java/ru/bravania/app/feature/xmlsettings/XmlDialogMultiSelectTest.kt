/*
 * Tests the multi-select editor on the autostart days field, a bit mask in which each day's check
 * box owns one bit. openDays opens the field and waits until MultiSelectFragment is on top and the
 * Sun row is shown. Helpers find a day's row, its check box and its changed mark. One test adds
 * Saturday and saves; the other turns Monday off and on again, so the mark follows the difference
 * from the stored value.
 */
package ru.bravania.app.feature.xmlsettings

import android.view.View
import android.widget.CheckBox
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.rowShowing
import ru.bravania.app.AppUnderTest
import ru.bravania.app.feature.xmlsettings.multiselect.MultiSelectFragment

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class XmlDialogMultiSelectTest {

    private val app = AppUnderTest()

    /** Opens the autostart days (Mon to Fri, 31, on the unit): one check box a day, each owning one bit. */
    private fun openDays(): Pair<Long, FragmentActivity> {
        val deviceId = app.signedInWithXmlUnit("xml-days@example.com")
        val activity = app.openAdvancedSettings(deviceId)
        app.openFieldOf(activity, "Autostart", "Autostart days")
        // Waits up to 20 seconds for the fragment to be on top and for a bound Sun row.
        app.awaitMain(20) { activity.dialogHostTop() is MultiSelectFragment && activity.shownList()?.rowShowing("Sun") != null }
        return deviceId to activity
    }

    private fun FragmentActivity.day(name: String): View = shownList()!!.rowShowing(name)!!

    private fun FragmentActivity.checked(name: String) = day(name).findViewById<CheckBox>(R.id.checkbox)!!.isChecked

    /**
     * The selected pane is the mark shown on a day whose state differs from the unit's stored
     * mask.
     */
    private fun FragmentActivity.marked(name: String) = day(name).findViewById<View>(R.id.selectedPane)!!.visibility == View.VISIBLE

    @Test
    fun `Saturday is added to the autostart days and the new set written to the unit`() {
        val (deviceId, activity) = openDays()
        assertTrue(activity.checked("Fri"))
        assertFalse(activity.checked("Sat"))

        // Starting from 31 (Mon to Fri), setting Saturday's bit, 32, gives 63, the value expected
        // on the unit.
        activity.day("Sat").performClick()
        app.awaitMain { activity.checked("Sat") }
        app.tapSave(activity)

        app.awaitUnitValue(deviceId, "AUTOSTART_DAYS", "63")
        assertEquals("63", app.unitValue(deviceId, "AUTOSTART_DAYS"))
    }

    @Test
    fun `a tap clears a set day's bit and marks it changed, a second tap restores it and the mark`() {
        val (_, activity) = openDays()
        activity.day("Mon").performClick()
        app.awaitMain { !activity.checked("Mon") }
        // Only the tapped day is marked; Tue keeps its bit and has no mark.
        assertTrue(activity.marked("Mon"))
        assertFalse(activity.marked("Tue"))
        assertTrue(activity.checked("Tue"))

        activity.day("Mon").performClick()
        app.awaitMain { activity.checked("Mon") }
        // Back at the stored mask, the mark goes away and the apply action stays hidden.
        assertFalse(activity.marked("Mon"))
        assertFalse(activity.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.action_apply).isVisible)
    }
}
