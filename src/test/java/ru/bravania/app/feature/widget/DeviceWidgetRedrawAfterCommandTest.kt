/*
 * Turns widget control on in the app settings, places a configured device widget, and presses its
 * second command button. It then confirms the command in the dialog fragment of the confirmation
 * activity that the press started. Finally it waits first for the device interactor's state to
 * report the car armed, and then for the widget's guard view to become visible. The guard is
 * checked as hidden before the press, so the final wait shows a change rather than a state that
 * was there from the start.
 */
package ru.bravania.app.feature.widget

import android.view.View
import androidx.fragment.app.DialogFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.app.feature.cmdconfirmation.CmdConfirmationActivity
import ru.bravania.app.feature.widgetconfig.R
import ru.bravania.app.widget.PartialUpdatesHost
import ru.bravania.app.widget.toHomeScreen
import ru.bravania.app.widget.widgets
import ru.bravania.app.end
import ru.bravania.app.widgetconfig.placeConfiguredDeviceWidget
import ru.bravania.widgetsync.R as WidgetR
import ru.bravania.sdk.device.domain.model.DeviceStateImpl
import ru.bravania.sdk.device.domain.model.Guard
import ru.bravania.sdk.device.domain.model.StateSelected

/**
 * A command pressed on the device widget changes the car, and the widget is drawn again with the
 * car's new state once the unit has carried the command out.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PartialUpdatesHost::class])
class DeviceWidgetRedrawAfterCommandTest {

    private val app = AppUnderTest()

    @Test
    fun `the widget's arm button, confirmed, sends the command, and the widget shows the car armed when it completes`() {
        app.registerAndSignIn("redraw@example.com", "secret-42")
        app.addAndSelectDevice("310101")
        val settings = app.app.appComponent.appSettingsInteractor
        // Only widgetControl changes. copy keeps every other stored unauthorized-control setting
        // as it was.
        settings.setUnauthorizedControl(settings.getUnauthorizedControl().blockingGet().copy(widgetControl = true)).blockingAwait()
        app.toHomeScreen()
        val id = app.placeConfiguredDeviceWidget()

        fun widget() = app.widgets.getViewFor(id)
        // The button is pressed only once it has a listener, waiting up to 40.
        app.awaitMain(40) { widget()?.findViewById<View>(WidgetR.id.cmd_second_control)?.hasOnClickListeners() == true }
        // If the guard were already visible, the last wait would pass without proving anything, so
        // check stops the test here instead.
        check(widget()!!.findViewById<View>(WidgetR.id.guard)!!.visibility != View.VISIBLE)
        widget()!!.findViewById<View>(WidgetR.id.cmd_second_control)!!.performClick()
        app.awaitMain { true }

        val started = shadowOf(app.app).nextStartedActivity!!
        // If another activity was started, the check fails with the intent's text as its message.
        check(started.component!!.className == CmdConfirmationActivity::class.java.name) { started.toString() }
        val confirmation = Robolectric.buildActivity(CmdConfirmationActivity::class.java, started).setup()
        // Waits for a dialog fragment whose view exists, since done is looked up inside that view.
        app.awaitMain(20) { confirmation.get().supportFragmentManager.fragments.any { it is DialogFragment && it.view != null } }
        // single() throws if there is not exactly one dialog fragment.
        confirmation.get().supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().requireView()
            .findViewById<View>(ru.bravania.app.feature.cmdconfirmation.R.id.done)!!.performClick()
        // The confirmed dialog finishes the activity, and end() waits for that.
        app.awaitMain(20) { confirmation.get().isFinishing }
        confirmation.end()

        // The unit arms the car (1.5 s), the app learns it, and the widget's guard dome shows.
        val devices = app.app.appComponent.deviceInteractor
        // The cast chain makes any state other than a selected device with a DeviceStateImpl count
        // as not armed, so the wait keeps polling.
        app.awaitMain(20) {
            ((devices.state.blockingFirst() as? StateSelected)?.device?.state as? DeviceStateImpl)?.guard == Guard.ARMED
        }
        // The widget redraw can follow the state change later, so it is waited for separately, up
        // to 40.
        app.awaitMain(40) { widget()?.findViewById<View>(WidgetR.id.guard)?.visibility == View.VISIBLE }
    }
}
