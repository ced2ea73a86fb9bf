/*
 * Checks the combo box editor of the advanced XML settings on the siren volume field. Each test
 * signs in with an XML-configured unit, opens its advanced settings and the field, and finds the
 * dialog fragment by name through editorDialog. Picking an option closes the dialog and leaves the
 * change pending. Saving then writes the option's value to the unit, which is read back with
 * unitValue. Cancelling leaves the apply action hidden.
 */
package ru.bravania.app.feature.xmlsettings

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.rowShowing
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class XmlDialogComboBoxTest {

    private val app = AppUnderTest()

    @Test
    fun `the siren volume is picked from the combo box dialog and written to the unit`() {
        val deviceId = app.signedInWithXmlUnit("xml-combo@example.com")
        val activity = app.openAdvancedSettings(deviceId)
        app.openFieldOf(activity, "Siren and chirps", "Siren volume")
        // Waits up to 20 seconds until the dialog's list has bound the Loud row, since rows exist
        // only after the options load.
        app.awaitMain(20) { activity.editorDialog("ComboBoxDialogFragment")?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.rowShowing("Loud") != null }
        val list = activity.editorDialog("ComboBoxDialogFragment")!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // The stored value (3) is the one option marked as selected.
        assertEquals(View.VISIBLE, list.rowShowing("Normal")!!.findViewById<View>(R.id.selectedPane)!!.visibility)
        assertEquals(View.GONE, list.rowShowing("Loud")!!.findViewById<View>(R.id.selectedPane)!!.visibility)

        // Picking Loud closes the dialog; its value, 5, is held until saved.
        list.rowShowing("Loud")!!.performClick()
        app.awaitMain { activity.editorDialog("ComboBoxDialogFragment") == null }
        // tapSave sends the pending change; awaitUnitValue then waits until SIREN_VOLUME on the
        // unit reads 5.
        app.tapSave(activity)

        app.awaitUnitValue(deviceId, "SIREN_VOLUME", "5")
        assertEquals("5", app.unitValue(deviceId, "SIREN_VOLUME"))
    }

    @Test
    fun `cancelling the combo box dialog changes nothing`() {
        val deviceId = app.signedInWithXmlUnit("xml-combo@example.com")
        val activity = app.openAdvancedSettings(deviceId)
        app.openFieldOf(activity, "Siren and chirps", "Siren volume")
        // Waits only for the dialog view, not its rows, since no option is touched.
        app.awaitMain(20) { activity.editorDialog("ComboBoxDialogFragment")?.view != null }
        activity.editorDialog("ComboBoxDialogFragment")!!.requireView().findViewById<View>(R.id.cancel)!!.performClick()
        app.awaitMain { activity.editorDialog("ComboBoxDialogFragment") == null }
        val toolbar = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!
        // A hidden apply action is taken as the sign that no change is pending.
        assertFalse(toolbar.menu.findItem(R.id.action_apply).isVisible)
    }
}
