package ru.bravania.app.alarmwidget

import android.widget.ListView
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.alarmwidget.main.AlarmAppWidget
import ru.bravania.alarmwidget.main.R
import ru.bravania.app.AppUnderTest
import ru.bravania.app.widget.PartialUpdatesHost
import ru.bravania.app.widget.placeWidget
import ru.bravania.app.widget.toHomeScreen
import ru.bravania.app.widget.widgets

/**
 * The alarm widget placed on the home screen: its workers read the selected car's alarms and draw
 * the widget with the car's name over the list of its alarms.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PartialUpdatesHost::class])
class PlaceAlarmWidgetTest {

    private val app = AppUnderTest()

    @Test
    fun `a placed alarm widget is drawn with the selected car and its alarm list`() {
        app.registerAndSignIn("alarmwidget@example.com", "secret-42")
        app.addAndSelectDevice("310102")
        app.toHomeScreen()

        val id = app.placeWidget(AlarmAppWidget::class.java)

        app.awaitMain(40) {
            app.widgets.getViewFor(id)?.let {
                it.findViewById<ListView>(R.id.list) != null && it.findViewById<TextView>(R.id.device_name)?.text == "A93"
            } == true
        }
    }
}
