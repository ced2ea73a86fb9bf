package ru.bravania.app.feature.widget

import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.app.end
import ru.bravania.app.feature.widgetconfig.R
import ru.bravania.app.feature.widgetconfig.deviceselect.DeviceSelectActivity
import ru.bravania.app.rowShowing
import ru.bravania.app.texts
import ru.bravania.app.widget.PartialUpdatesHost
import ru.bravania.app.widget.placeWidget
import ru.bravania.app.widget.toHomeScreen
import ru.bravania.app.widget.widgets
import ru.bravania.widgetrender.data.selectDeviceIntent

/**
 * A device widget fixed to one car draws that car also while the app has no car selected.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PartialUpdatesHost::class])
class DeviceWidgetFixedDeviceTest {

    private val app = AppUnderTest()

    @Test
    fun `a widget fixed to a car draws it while no car is selected in the app`() {
        app.registerAndSignIn("fixed@example.com", "secret-42")
        app.addAndSelectDevice("310101")
        val selected = app.addAndSelectDevice("310144")
        // The selected car is removed: the app has a car left but none selected.
        app.app.appComponent.userInteractor.deleteDevice(selected.id).blockingAwait()
        app.toHomeScreen()
        val id = app.placeWidget(BigWidgetWithControls::class.java)
        fun widget() = app.widgets.getViewFor(id)
        app.awaitMain(40) { widget()?.texts().orEmpty().contains("No device selected") }

        // The widget's car picker (what its car name opens) fixes the remaining car to the widget.
        app.app.selectDeviceIntent(id).send()
        app.awaitMain { true }
        val select = Robolectric.buildActivity(DeviceSelectActivity::class.java, shadowOf(app.app).nextStartedActivity!!).setup()
        val list = select.get().findViewById<RecyclerView>(R.id.devices)!!
        app.awaitMain { list.rowShowing("A93") != null }
        list.rowShowing("A93")!!.performClick()
        app.awaitMain { select.get().isFinishing }
        select.end()

        app.awaitMain(40) { widget()?.texts().orEmpty().contains("A93") }
    }
}
