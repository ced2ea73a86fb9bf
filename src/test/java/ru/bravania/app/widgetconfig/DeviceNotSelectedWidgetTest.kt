package ru.bravania.app.widgetconfig

import android.app.Activity
import android.appwidget.AppWidgetManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.widget.PartialUpdatesHost
import ru.bravania.app.widget.toHomeScreen

/**
 * A device widget placed while the app has no car selected: its configuration has no car to set
 * up, so it accepts the widget at once (it follows the car the app selects later).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PartialUpdatesHost::class])
class DeviceNotSelectedWidgetTest {

    private val app = AppUnderTest()

    @Test
    fun `configuring a widget with no car selected accepts the widget and closes`() {
        app.registerAndSignIn("nocar@example.com", "secret-42")
        app.toHomeScreen()
        val id = app.placeDeviceWidget()

        val config = app.configureWidget(id).get()
        app.awaitMain(20) { config.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(config).resultCode)
        assertEquals(id, shadowOf(config).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
    }
}
