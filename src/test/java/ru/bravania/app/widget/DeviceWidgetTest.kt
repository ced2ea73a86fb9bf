package ru.bravania.app.widget

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.texts
import ru.bravania.app.AppUnderTest
import ru.bravania.app.R
import ru.bravania.app.feature.widget.BigWidgetWithControls

/**
 * The device widget placed on the home screen is drawn by the widget sync with the state of the
 * user's car, as the stand-in server reports it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PartialUpdatesHost::class])
class DeviceWidgetTest {

    private val app = AppUnderTest()

    @Test
    fun `a placed device widget is drawn with the selected car's state`() {
        app.registerAndSignIn("widget@example.com", "secret-42")
        app.addAndSelectDevice("310102")
        app.toHomeScreen()

        val id = app.placeWidget(BigWidgetWithControls::class.java)

        // The unit's name, its SIM balance, battery voltage (12.4 V, as the unit reports it) and engine temperature.
        app.awaitMain(40) {
            app.widgets.getViewFor(id)?.texts().orEmpty().containsAll(listOf("A93", "120 RUB", "12.4 V", "15°"))
        }
    }
}
