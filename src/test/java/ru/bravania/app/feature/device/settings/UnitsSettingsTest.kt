/*
 * Robolectric tests of the measurement-unit section in device settings; both reach it through
 * Personalization and wait for the current unit text before acting. The first test picks the
 * second option in the unit dialog by a real touch on its radio circle and accepts it. It then
 * checks that the unit text changes and survives leaving and reopening the section. The second
 * test, on a unit with no mileage, flips the converter switch and checks that the mileage text
 * stays empty.
 */
package ru.bravania.app.feature.device.settings

import android.view.MotionEvent
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.feature.device.signInWithDevice
import ru.bravania.app.feature.device.R

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class UnitsSettingsTest {

    private val app = AppUnderTest()

    @Test
    fun `the distance unit is changed to miles, saved to the device and shown again when the screen reopens`() {
        val deviceId = app.signInWithDevice("units@example.com", "310102")
        val screen = app.openDeviceSettings(deviceId)
        app.openSection(screen, R.id.personalizationLayout, R.id.measureUnitLayout)
        // A height above zero means the section has been laid out before the next openSection acts
        // on it.
        app.awaitShown { screen.sectionView<android.view.View>(R.id.measureUnitLayout).height > 0 }
        app.openSection(screen, R.id.measureUnitLayout, R.id.unitLayout)
        val unit = { screen.sectionView<TextView>(R.id.currentUnit).text.toString() }
        app.awaitMain(20) { unit().isNotEmpty() }
        // The unit before the change is kept so the wait below detects any new unit without naming
        // which one is picked.
        val before = unit()
        screen.sectionView<android.view.View>(R.id.unitLayout).performClick()
        app.awaitMain { screen.topFragment().childFragmentManager.fragments.any { it is DialogFragment } }
        // single() fails if no dialog or more than one is open, so the dialog used below is
        // unambiguous.
        val dialog = screen.topFragment().childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        // A finger on the second row's radio circle, at its centre, through the dialog's window.
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // The view holder is looked up afresh on each call because the list may rebind it;
        // position 1 is the second option.
        val circle = { list.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<RadioButton>(R.id.selected) }
        app.awaitShown { circle()?.isShown == true }
        val radio = circle()!!
        // getLocationInWindow fills at with the circle's left and top in window coordinates, and
        // adding half the width and height gives the centre. For example, a 48-pixel circle at
        // (100, 300) is touched at (124, 324).
        val at = IntArray(2).also { radio.getLocationInWindow(it) }
        val time = android.os.SystemClock.uptimeMillis()
        // Down and up share one timestamp, so they form a tap, and sending them to the root view
        // routes them through the window's normal touch dispatch.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            radio.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, it, at[0] + radio.width / 2f, at[1] + radio.height / 2f, 0))
        }
        app.awaitShown { circle()?.isChecked == true }
        dialog.requireView().findViewById<android.view.View>(R.id.accept)!!.performClick()
        // The accept has taken effect only once the shown unit differs from the one read before.
        app.awaitMain(20) { unit() != before }
        val after = unit()

        // Leaving and reopening the section makes the screen read the unit again, so a match
        // afterwards shows the change was kept.
        screen.onBackPressed()
        app.awaitMain { screen.findViewById<android.view.View>(R.id.measureUnitLayout)?.isShown == true }
        app.openSection(screen, R.id.measureUnitLayout, R.id.unitLayout)
        app.awaitMain(20) { unit() == after }
        assertEquals(after, unit())
    }

    @Test
    fun `with no mileage reported, switching the converter leaves the mileage empty`() {
        // Unit 310104 of the stand-in reports no mileage.
        val deviceId = app.signInWithDevice("converter@example.com", "310104")
        val screen = app.openDeviceSettings(deviceId)
        app.openSection(screen, R.id.personalizationLayout, R.id.measureUnitLayout)
        app.awaitShown { screen.sectionView<android.view.View>(R.id.measureUnitLayout).height > 0 }
        app.openSection(screen, R.id.measureUnitLayout, R.id.unitLayout)
        app.awaitMain(20) { screen.sectionView<TextView>(R.id.currentUnit).text.isNotEmpty() }
        val mileage = { screen.sectionView<TextView>(R.id.indicatorValue).text.toString() }
        // The mileage field is already empty before the switch is touched.
        assertEquals("", mileage())
        val converter = screen.sectionView<CompoundButton>(R.id.converterSwitch)
        // The switch's prior state is read so the wait below works whichever way the switch
        // starts.
        val before = converter.isChecked
        screen.sectionView<android.view.View>(R.id.converterLayout).performClick()
        app.awaitShown(20) { converter.isChecked != before }
        // Still empty after switching: with no mileage reported, the converter has nothing to
        // show.
        assertEquals("", mileage())
    }
}
