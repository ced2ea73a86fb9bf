/*
 * Checks that the Arming group keeps the re-arming delay 30 s above the arming delay. Starting
 * from 10 and 40, the test sets the arming delay to 60 through its slider dialog and expects the
 * re-arming delay shown on the list to follow to 90.
 */
package ru.bravania.app.feature.xmlsettings

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.feature.device.signInWithDevice
import ru.bravania.app.feature.xmlsettings.databinding.FragmentDialogSmartSliderBinding
import ru.bravania.app.feature.xmlsettings.smartslider.SmartSliderDialogFragment

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class XmlSettingsDependencyTest {

    private val app = AppUnderTest()

    /**
     * Each fragment either is the dialog or gets searched through its own child fragment manager.
     * The search must recurse because the dialog sits under the nav host, not directly in the
     * activity's manager.
     */
    private fun FragmentManager.sliderDialog(): SmartSliderDialogFragment? =
        fragments.firstNotNullOfOrNull { it as? SmartSliderDialogFragment ?: it.childFragmentManager.sliderDialog() }

    @Test
    fun `raising a delay that another field must stay 30 s above moves that field along`() {
        val deviceId = app.signInWithDevice("xml-dependency@example.com", "310101")
        val screen = app.openAdvancedSettings(deviceId)
        app.openGroup(screen, "Arming", "Re-arming delay, s")
        // The starting values 10 and 40 give the 30 s gap that the expected 90 relies on.
        app.awaitMain(20) { screen.summaryOf("Arming delay, s") == "10" && screen.summaryOf("Re-arming delay, s") == "40" }

        screen.rowWith("Arming delay, s")!!.performClick()
        app.awaitMain(20) { screen.supportFragmentManager.sliderDialog()?.view != null }
        // getBinding returns the binding already attached to the dialog's root view. It is null if
        // that view was not inflated through data binding, and then the !! fails.
        val slider = DataBindingUtil.getBinding<FragmentDialogSmartSliderBinding>(screen.supportFragmentManager.sliderDialog()!!.requireView())!!
        // The seek bar is moved only once the edit field shows the current 10, so the dialog's own
        // load cannot overwrite the new value.
        app.awaitMain(20) { slider.edit.text.toString() == "10" }
        // The progress maps straight to seconds here: 60 gives the summary 60, and 60 + 30 gives
        // 90 for the dependent field.
        slider.seekBar.progress = 60
        slider.accept.performClick()

        app.awaitMain(20) { screen.summaryOf("Arming delay, s") == "60" }
        app.awaitMain(20) { screen.summaryOf("Re-arming delay, s") == "90" }
        assertEquals("90", screen.summaryOf("Re-arming delay, s"))
    }
}
