/*
 * Robolectric test that picking a make and model in the vehicle catalog sets the device's vehicle
 * configuration. It goes through the settings tab, Personalization and the car configuration
 * entry, each time waiting for the expected fragment and reaching its views through data binding.
 * In the catalog it taps the row holding "Lada", then the Niva item among the two models. It waits
 * until the preview URL names that model, then presses select. After the control screen returns,
 * it checks the configuration that the interactor refreshes.
 */
package ru.bravania.app.feature.device.vehicles

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.control.ControlFragment
import ru.bravania.app.feature.device.controlPanel
import ru.bravania.app.feature.device.databinding.FragmentCatalogBinding
import ru.bravania.app.feature.device.databinding.FragmentDeviceSettingsBinding
import ru.bravania.app.feature.device.databinding.FragmentPersonalizationBinding
import ru.bravania.app.feature.device.settings.DeviceSettingsFragment
import ru.bravania.app.feature.device.settings.personalization.PersonalizationFragment
import ru.bravania.app.feature.device.shownFragment
import ru.bravania.app.feature.device.signInWithDevice
import ru.bravania.app.feature.device.startDeviceScreen
import ru.bravania.sdk.vehicles.domain.model.VehicleConfigDefined

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class VehicleCatalogTest {

    private val app = AppUnderTest()

    /**
     * Lists this view and every descendant depth-first, each view before its children.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    @Test
    fun `the vehicle's make and model picked from the catalog become the device's vehicle on the server`() {
        val deviceId = app.signInWithDevice("vehicle@example.com", "310101")
        val activity = app.startDeviceScreen()
        app.awaitShown { activity.controlPanel().firstFloating.contentDescription != null }

        // Settings, Personalization, Vehicle.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.settingsFragment
        app.awaitShown { activity.shownFragment() is DeviceSettingsFragment }
        DataBindingUtil.getBinding<FragmentDeviceSettingsBinding>(activity.shownFragment()!!.requireView())!!.personalizationLayout.performClick()
        app.awaitShown { activity.shownFragment() is PersonalizationFragment }
        DataBindingUtil.getBinding<FragmentPersonalizationBinding>(activity.shownFragment()!!.requireView())!!.carConfigLayout.performClick()
        app.awaitShown { activity.shownFragment() is VehicleCatalogFragment }
        val catalog = DataBindingUtil.getBinding<FragmentCatalogBinding>(activity.shownFragment()!!.requireView())!!

        // The make: Lada, in the list of cars.
        app.awaitShown { catalog.groupLayout.groupsRecyclerView.all().any { it is TextView && it.text == "Lada" } }
        val lada = catalog.groupLayout.groupsRecyclerView.all().first { it is TextView && it.text == "Lada" }
        // The TextView itself may not be clickable, so the walk climbs its parents to the first
        // one with a click listener. as? View ends the walk at a parent that is not a View, and
        // first throws if nothing is clickable.
        generateSequence(lada) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

        // The model: Niva, of Lada's two.
        val models = catalog.characteristicsLayout.characteristicsRecyclerView
        app.awaitShown { models.childCount == 2 }
        // The model is found by id in the adapter's list, not by its place on screen. An index of
        // -1 would make the view holder lookup below return null and fail.
        val niva = (models.adapter as CharacteristicsAdapter).currentList.indexOfFirst { (it as? ItemVehicleUI)?.id == "cars/lada/niva" }
        // Inside the item, the first view in tree order that has a click listener takes the tap.
        models.findViewHolderForAdapterPosition(niva)!!.itemView.all().first { it.hasOnClickListeners() }.performClick()
        // The preview URL naming the model shows that the choice has reached the view model before
        // select is pressed.
        app.awaitShown { catalog.vehiclesViewModel!!.previewItemUrl.value?.contains("cars/lada/niva") == true }
        catalog.characteristicsLayout.selectButton.performClick()

        // The return to ControlFragment marks the selection as finished.
        app.awaitShown(20) { activity.shownFragment() is ControlFragment }
        // refreshConfig fetches the configuration again, so the check is against what is held
        // after the selection.
        assertEquals(VehicleConfigDefined("cars/lada/niva", "lada-niva-1"),
            app.app.appComponent.vehiclesInteractor.refreshConfig(deviceId).blockingGet())
    }
}
