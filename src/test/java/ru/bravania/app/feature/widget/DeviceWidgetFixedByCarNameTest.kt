/*
 * Places the widget, waits for its car-name view to get a click listener, and clicks it. It then
 * builds the device-select activity from the intent that the click started, picks the A93 row, and
 * checks the widget interactor's stored device id and the widget's drawn text.
 */
package ru.bravania.app.feature.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.end
import ru.bravania.app.feature.widgetconfig.R
import ru.bravania.app.feature.widgetconfig.deviceselect.DeviceSelectActivity
import ru.bravania.app.rowShowing
import ru.bravania.app.texts
import ru.bravania.app.widget.PartialUpdatesHost
import ru.bravania.app.widget.placeWidget
import ru.bravania.app.widget.toHomeScreen
import ru.bravania.app.widget.widgets
import ru.bravania.sdk.SdkManager
import ru.bravania.widgetsync.R as WidgetR

/**
 * The device widget's car name opens the car picker, and the car picked there is fixed to the
 * widget, which draws it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PartialUpdatesHost::class])
class DeviceWidgetFixedByCarNameTest {

    private val app = AppUnderTest()

    @Test
    fun `the car picked from the widget's car name is fixed to the widget`() {
        // Only this one device is added, so it is the one the picker must fix to the widget.
        app.registerAndSignIn("carname@example.com", "secret-42")
        val device = app.addAndSelectDevice("310101")
        app.toHomeScreen()
        val id = app.placeWidget(BigWidgetWithControls::class.java)
        fun carName() = app.widgets.getViewFor(id)?.findViewById<View>(WidgetR.id.device_name_container)
        // The click is made only once the car-name view has a listener, waiting up to 40.
        app.awaitMain(40) { carName()?.hasOnClickListeners() == true }

        carName()!!.performClick()
        app.awaitMain { true }
        // The click starts an activity instead of showing one. The intent is taken from the
        // application's shadow, and the not-null assertion fails if nothing was started.
        val select = Robolectric.buildActivity(DeviceSelectActivity::class.java, shadowOf(app.app).nextStartedActivity!!).setup()
        val list = select.get().findViewById<RecyclerView>(R.id.devices)!!
        // rowShowing stays null until a row with that text is bound.
        app.awaitMain { list.rowShowing("A93") != null }
        list.rowShowing("A93")!!.performClick()
        // Picking a row finishes the activity. end() is called only after isFinishing becomes
        // true.
        app.awaitMain { select.get().isFinishing }
        select.end()

        // The stored device id is looked up by the widget id and must be the added device's id.
        assertEquals(device.id, SdkManager.sdkComponent.widgetInteractor.getDeviceId(id).blockingGet())
        // Before the widget is drawn, texts() on a missing view gives null, and orEmpty turns that
        // into an empty list.
        app.awaitMain(40) { app.widgets.getViewFor(id)?.texts().orEmpty().contains("A93") }
    }
}
