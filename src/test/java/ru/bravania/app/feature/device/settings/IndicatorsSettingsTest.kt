/*
 * Checks the indicators editor reached from the personalization section. One case flips the
 * one-row switch three times and checks that the change survives reopening. Another closes an
 * indicator to move it between the visible and hidden lists, then checks the stored order and the
 * lists after reopening. The third sets the fuel indicator to its second value through the
 * telemetry interactor and checks that a reorder made in the editor keeps it. Each case compares a
 * stored value from the interactor before and after an action to know when a write has landed.
 */
package ru.bravania.app.feature.device.settings

import android.view.View
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.app.feature.device.signInWithDevice
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.control.item.ItemTelemetryType
import ru.bravania.app.feature.device.databinding.AdapterTelemetryItemBinding
import ru.bravania.sdk.telemetry.domain.model.TelemetryType

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class IndicatorsSettingsTest {

    private val app = AppUnderTest()

    @Test
    fun `the indicators are set to show in one row, saved to the server and shown again when the screen reopens`() {
        val deviceId = app.signInWithDevice("indicators@example.com", "310102")
        val screen = app.openDeviceSettings(deviceId)
        app.openSection(screen, R.id.personalizationLayout, R.id.editTelemetryLayout)
        app.openSection(screen, R.id.editTelemetryLayout, R.id.showInOneRow)
        val oneRow = { screen.sectionView<CompoundButton>(R.id.showInOneRowSwitch).isChecked }
        // The lists and the switch load each on a chain of their own: the switch's state is taken once it shows the stored one.
        app.awaitShown(20) { screen.sectionView<RecyclerView>(R.id.visibleRecyclerView).childCount > 0 &&
            oneRow() == app.app.appComponent.telemetryInteractor.getSettings(deviceId).blockingGet().oneRawEnabled }
        // The starting state differs by unit, so the case works relative to it.
        val before = oneRow()
        // On, off and on again, the lists laid out after each change: each manager takes the other's items.
        for (turn in 1..3) {
            screen.sectionView<android.view.View>(R.id.showInOneRow).performClick()
            // On odd turns the switch differs from the start and on even turns it matches, so
            // turns 1, 2 and 3 end changed.
            app.awaitShown(20) { (oneRow() != before) == (turn % 2 == 1) }
        }

        // Back returns to the personalization section, whose editor row is then tapped again.
        screen.onBackPressed()
        app.awaitMain { screen.findViewById<android.view.View>(R.id.editTelemetryLayout)?.isShown == true }
        app.openSection(screen, R.id.editTelemetryLayout, R.id.showInOneRow)
        // The reopened editor has to show the stored state, which after three turns is the
        // opposite of the start.
        app.awaitMain(20) { oneRow() != before }
        assertEquals(!before, oneRow())
    }

    @Test
    fun `an indicator's close mark moves it to the other list, saved to the server and shown there when the screen reopens`() {
        val deviceId = app.signInWithDevice("indicators-close@example.com", "310120")
        val screen = app.openDeviceSettings(deviceId)
        app.openSection(screen, R.id.personalizationLayout, R.id.editTelemetryLayout)
        app.openSection(screen, R.id.editTelemetryLayout, R.id.showInOneRow)
        // The laid-out rows of a list, the indicator each shows, and what the two lists show.
        val rows = { list: Int -> screen.sectionView<RecyclerView>(list).let { l -> (0 until l.childCount).map { l.getChildAt(it) } } }
        // Each row's indicator is read from the item in its data binding, not from its text.
        val type = { row: View -> DataBindingUtil.getBinding<AdapterTelemetryItemBinding>(row)!!.item!!.type }
        val lists = { rows(R.id.visibleRecyclerView).map(type) to rows(R.id.hiddenRecyclerView).map(type) }
        // If the wait runs out, runCatching swallows its failure, so the assertEquals then reports
        // both lists.
        val expect = { shown: Pair<List<ItemTelemetryType>, List<ItemTelemetryType>> ->
            runCatching { app.awaitShown(20) { lists() == shown } }
            assertEquals(shown, lists())
        }
        // Taps the close mark of the first laid-out row in that list showing this indicator; it
        // throws if no such row is laid out.
        val close = { list: Int, item: ItemTelemetryType -> rows(list).first { type(it) == item }.findViewById<View>(R.id.close)!!.performClick() }
        app.awaitShown(20) { rows(R.id.visibleRecyclerView).isNotEmpty() }
        val (visible, hidden) = lists()
        val first = visible.first()
        val stored = { app.app.appComponent.telemetryInteractor.getTelemetry(deviceId).blockingGet() }
        val before = stored()
        close(R.id.visibleRecyclerView, first)
        // The visible list loses the indicator, and the hidden list gets it at its head, ahead of
        // the ones already hidden.
        expect(visible - first to listOf(first) + hidden)
        // The new order is stored on an I/O thread, and closing the screen first would drop the pending write: it is left once stored.
        app.awaitMain { stored() != before }

        screen.onBackPressed()
        app.awaitMain { screen.findViewById<View>(R.id.editTelemetryLayout)?.isShown == true }
        app.openSection(screen, R.id.editTelemetryLayout, R.id.showInOneRow)
        // The reopened editor has to show the stored lists, the same as before leaving.
        expect(visible - first to listOf(first) + hidden)
        close(R.id.hiddenRecyclerView, first)
        // Closing the indicator in the hidden list must give back the starting lists, which puts
        // it at the head of the visible list again.
        expect(visible to hidden)
    }

    @Test
    fun `a fuel indicator set to show the distance to empty keeps that choice when the order is changed`() {
        val deviceId = app.signInWithDevice("indicators-second@example.com", "310101")
        val telemetry = app.app.appComponent.telemetryInteractor
        // Reads the stored fuel entry of the visible list on each call; first() throws if the fuel
        // indicator is not visible.
        val fuelShowsFirst = { telemetry.getTelemetry(deviceId).blockingGet().visible.first { it.type == TelemetryType.FUEL }.showFirstValue }
        // As a tap on the device screen's fuel tile stores it: the fuel indicator shows its second value.
        telemetry.getTelemetry(deviceId).flatMapCompletable { types ->
            telemetry.setTelemetry(deviceId, types.copy(visible = types.visible.map { if (it.type == TelemetryType.FUEL) it.copy(showFirstValue = false) else it }))
        }.blockingAwait()
        // The stored setting is checked before the screen opens, so a later true could only come
        // from the editor.
        assertFalse(fuelShowsFirst())
        val screen = app.openDeviceSettings(deviceId)
        app.openSection(screen, R.id.personalizationLayout, R.id.editTelemetryLayout)
        app.openSection(screen, R.id.editTelemetryLayout, R.id.showInOneRow)
        val list = { screen.sectionView<RecyclerView>(R.id.visibleRecyclerView) }
        val type = { row: View -> DataBindingUtil.getBinding<AdapterTelemetryItemBinding>(row)!!.item!!.type }
        // The fuel row must be laid out so that a different row can be picked below.
        app.awaitShown(20) { list().let { l -> (0 until l.childCount).any { type(l.getChildAt(it)) == ItemTelemetryType.Fuel } } }
        val stored = { telemetry.getTelemetry(deviceId).blockingGet() }
        val before = stored()

        // Another indicator is hidden, which stores the new order.
        list().let { l -> (0 until l.childCount).map { l.getChildAt(it) } }.first { type(it) != ItemTelemetryType.Fuel }
            .findViewById<View>(R.id.close)!!.performClick()
        // The first stored change after the tap is the write of the new order.
        app.awaitMain { stored() != before }
        // That write must carry over the fuel indicator's showFirstValue = false rather than reset
        // it.
        assertFalse(fuelShowsFirst())
    }
}
