package ru.bravania.app.feature.device

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.rowShowing
import ru.bravania.app.AppUnderTest
import ru.bravania.app.feature.device.commands.CommandsFragment
import ru.bravania.sdk.device.domain.model.Value

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CommandsListTest {

    private val app = AppUnderTest()

    @Test
    fun `an engine start from the commands list runs on the device and the control panel shows the engine on`() {
        val deviceId = app.signInWithDevice("list@example.com", "310101")
        val activity = app.startDeviceScreen()
        // Waiting for the Arm description shows the control panel has loaded its commands before
        // the more button is used.
        app.awaitShown { activity.controlPanel().firstFloating.contentDescription == "Arm" }

        activity.controlPanel().moreActionFloating.performClick()
        app.awaitShown { activity.shownFragment() is CommandsFragment }
        // The list comes from the data binding attached to the fragment's root view. getBinding
        // gives null when that view has no binding, and the !! turns that into a failure.
        val list = androidx.databinding.DataBindingUtil
            .getBinding<ru.bravania.app.feature.device.databinding.FragmentCommandsBinding>(activity.shownFragment()!!.requireView())!!.recyclerView
        app.awaitShown { list.rowShowing("Engine") != null }
        // After the press, the latest dialog's positive button is clicked only if that dialog is
        // showing, so the test passes whether or not the command asks first.
        app.press(list.rowShowing("Engine")!!)
        // A command guarded against accidental presses asks first.
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
            ?.getButton(AlertDialog.BUTTON_POSITIVE)?.performClick()

        app.awaitShown(20) { app.serverState(deviceId).engine == Value.ACTIVE }
        activity.onBackPressedDispatcher.onBackPressed()
        // The wait needs both the list closed and the engine on, since the view model may update
        // only after the back press.
        app.awaitShown(20) { activity.shownFragment() !is CommandsFragment && activity.controlPanel().vehicleViewModel!!.vehicle.value?.state?.engine == true }
        assertTrue(activity.controlPanel().vehicleViewModel!!.vehicle.value!!.state.engine)
    }
}
