package ru.bravania.app.widgetconfig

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
import ru.bravania.app.widget.addAndSelectDevice
import ru.bravania.app.widget.toHomeScreen
import ru.bravania.app.widget.widgets
import ru.bravania.sdk.device.domain.model.DeviceStateImpl
import ru.bravania.sdk.device.domain.model.Guard
import ru.bravania.sdk.device.domain.model.StateSelected
import ru.bravania.widgetsync.R as WidgetR

/**
 * The second button of a placed device widget (the first starts the engine) arms the car: pressed,
 * it opens the command confirmation, and once the user confirms the command reaches the unit.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PartialUpdatesHost::class])
class PressWidgetButtonTest {

    private val app = AppUnderTest()

    @Test
    fun `pressing the widget's arm button sends the command to the car`() {
        app.registerAndSignIn("press@example.com", "secret-42")
        app.addAndSelectDevice("310101")
        // The user allows control from the widget in the app's settings.
        val settings = app.app.appComponent.appSettingsInteractor
        settings.setUnauthorizedControl(settings.getUnauthorizedControl().blockingGet().copy(widgetControl = true)).blockingAwait()
        app.toHomeScreen()
        val id = app.placeDeviceWidget()
        val config = app.configureWidget(id)
        app.awaitMain { config.get().findViewById<View>(R.id.save_config_button)?.isShown == true }
        config.get().findViewById<View>(R.id.save_config_button)!!.performClick()
        app.awaitMain { config.get().isFinishing }
        config.end()

        fun widget() = app.widgets.getViewFor(id)!!
        app.awaitMain(40) { app.widgets.getViewFor(id)?.findViewById<View>(WidgetR.id.cmd_second_control)?.hasOnClickListeners() == true }
        check(widget().findViewById<View>(WidgetR.id.guard)!!.visibility != View.VISIBLE)
        widget().findViewById<View>(WidgetR.id.cmd_second_control)!!.performClick()
        app.awaitMain { true }

        val started = shadowOf(app.app).nextStartedActivity!!
        check(started.component!!.className == CmdConfirmationActivity::class.java.name) { started.toString() }
        val controller = Robolectric.buildActivity(CmdConfirmationActivity::class.java, started).setup()
        val confirmation = controller.get()
        app.awaitMain(20) { confirmation.supportFragmentManager.fragments.any { it is DialogFragment && it.view != null } }
        confirmation.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().requireView()
            .findViewById<View>(ru.bravania.app.feature.cmdconfirmation.R.id.done)!!.performClick()

        // The unit takes the command and the app learns the car is armed; the screen closes.
        app.awaitMain(20) { confirmation.isFinishing }
        val devices = app.app.appComponent.deviceInteractor
        app.awaitMain(20) {
            ((devices.state.blockingFirst() as? StateSelected)?.device?.state as? DeviceStateImpl)?.guard == Guard.ARMED
        }
    }
}
