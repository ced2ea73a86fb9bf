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
import ru.bravania.app.widget.addAndSelectDevice
import ru.bravania.app.widget.toHomeScreen
import ru.bravania.app.widget.widgets
import ru.bravania.app.widgetconfig.configureWidget
import ru.bravania.app.widgetconfig.end
import ru.bravania.app.widgetconfig.placeDeviceWidget
import ru.bravania.widgetsync.R as WidgetR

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
    fun `the widget shows the car armed after its arm button's command completes`() {
        app.registerAndSignIn("redraw@example.com", "secret-42")
        app.addAndSelectDevice("310101")
        val settings = app.app.appComponent.appSettingsInteractor
        settings.setUnauthorizedControl(settings.getUnauthorizedControl().blockingGet().copy(widgetControl = true)).blockingAwait()
        app.toHomeScreen()
        val id = app.placeDeviceWidget()
        val config = app.configureWidget(id)
        app.awaitMain { config.get().findViewById<View>(R.id.save_config_button)?.isShown == true }
        config.get().findViewById<View>(R.id.save_config_button)!!.performClick()
        app.awaitMain { config.get().isFinishing }
        config.end()

        fun widget() = app.widgets.getViewFor(id)
        app.awaitMain(40) { widget()?.findViewById<View>(WidgetR.id.cmd_second_control)?.hasOnClickListeners() == true }
        check(widget()!!.findViewById<View>(WidgetR.id.guard)!!.visibility != View.VISIBLE)
        widget()!!.findViewById<View>(WidgetR.id.cmd_second_control)!!.performClick()
        app.awaitMain { true }

        val confirmation = Robolectric.buildActivity(CmdConfirmationActivity::class.java,
            shadowOf(app.app).nextStartedActivity!!).setup()
        app.awaitMain(20) { confirmation.get().supportFragmentManager.fragments.any { it is DialogFragment && it.view != null } }
        confirmation.get().supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().requireView()
            .findViewById<View>(ru.bravania.app.feature.cmdconfirmation.R.id.done)!!.performClick()
        app.awaitMain(20) { confirmation.get().isFinishing }
        confirmation.end()

        // The unit arms the car (1.5 s), and the widget's guard dome shows.
        app.awaitMain(40) { widget()?.findViewById<View>(WidgetR.id.guard)?.visibility == View.VISIBLE }
    }
}
