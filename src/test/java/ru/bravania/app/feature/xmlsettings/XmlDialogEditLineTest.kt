/*
 * Tests the single-line editor on the Owner PIN field of the XML settings. openPin signs in with
 * an XML unit and opens the field. It then waits until the input has filters, which is when the
 * field's edit pattern has been applied. The tests type a valid PIN and save it to the unit, check
 * that typing stops at four characters, and check that a value the save pattern refuses brings a
 * toast and leaves nothing to apply.
 */
package ru.bravania.app.feature.xmlsettings

import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import ru.bravania.app.AppUnderTest

/**
 * The fragment name that editorDialog looks the open dialog up by.
 */
private const val DIALOG = "EditLineDialogFragment"

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class XmlDialogEditLineTest {

    private val app = AppUnderTest()

    private fun openPin(): Pair<Long, androidx.fragment.app.FragmentActivity> {
        val deviceId = app.signedInWithXmlUnit("xml-line@example.com")
        val activity = app.openAdvancedSettings(deviceId)
        app.openFieldOf(activity, "Autostart", "Owner PIN")
        // The field's edit pattern has reached the input once its filter is set.
        app.awaitMain(20) { activity.editorDialog(DIALOG)?.view?.findViewById<EditText>(R.id.edit)?.filters?.isNotEmpty() == true }
        return deviceId to activity
    }

    /**
     * Fails with a null assertion if the edit line dialog is not open.
     */
    private fun androidx.fragment.app.FragmentActivity.edit(): EditText =
        editorDialog(DIALOG)!!.requireView().findViewById(R.id.edit)!!

    @Test
    fun `a new PIN is typed in the edit line dialog and written to the unit`() {
        val (deviceId, activity) = openPin()
        activity.edit().setText("5678")
        // Accept closes the dialog and keeps 5678 as a pending change, written to the unit only by
        // tapSave.
        activity.editorDialog(DIALOG)!!.requireView().findViewById<android.view.View>(R.id.accept)!!.performClick()
        app.awaitMain { activity.editorDialog(DIALOG) == null }
        app.tapSave(activity)

        app.awaitUnitValue(deviceId, "OWNER_PIN", "5678")
        assertEquals("5678", app.unitValue(deviceId, "OWNER_PIN"))
    }

    @Test
    fun `typing stops at the length that the edit pattern allows`() {
        val (_, activity) = openPin()
        val edit = activity.edit()
        "12345".forEach { edit.text.append(it.toString()) }
        assertEquals("1234", edit.text.toString())
    }

    @Test
    fun `a PIN that the save pattern refuses is reported and not kept`() {
        val (_, activity) = openPin()
        // Two digits fit in the field but are refused by the save pattern when accepted.
        activity.edit().setText("12")
        activity.editorDialog(DIALOG)!!.requireView().findViewById<android.view.View>(R.id.accept)!!.performClick()
        // The dialog still closes on a refused value.
        app.awaitMain { activity.editorDialog(DIALOG) == null }

        assertEquals("Incorrect value", ShadowToast.getTextOfLatestToast())
        // Nothing refused is kept, so the apply action stays hidden.
        assertFalse(activity.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.action_apply).isVisible)
    }
}
