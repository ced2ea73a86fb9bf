/*
 * Follows the emergency widget from placement to a tapped row. After sign-in and a selected unit,
 * it places the widget and runs its configuration screen until the list shows three commands and
 * the phone field is filled, then confirms with RESULT_OK. It then binds the widget's RemoteViews
 * service and fills the widget's own list through a BaseAdapter that forwards each call to the
 * returned factory by reflection. Finally it clicks the row labelled Arm and expects an SMS view
 * intent to the unit's number carrying the command text as its body.
 */
package ru.bravania.app.emergencywidget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.ListView
import android.widget.RemoteViews
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.feature.emergencywidget.EmergencyAppWidget
import ru.bravania.app.feature.emergencywidget.R
import ru.bravania.app.feature.emergencywidget.WidgetAdapter
import ru.bravania.app.feature.emergencywidget.WidgetConfigurationActivity
import ru.bravania.app.widget.placeWidget
import ru.bravania.app.texts
import ru.bravania.app.widget.widgets

/**
 * The emergency widget, placed by the launcher through its configuration screen, lists the
 * selected car's SMS and call commands; a tapped row opens the SMS app with the unit's code.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [ru.bravania.app.widget.PartialUpdatesHost::class])
class EmergencyWidgetTest {

    private val app = AppUnderTest()

    @Test
    fun `the configured emergency widget lists the car's commands and a row texts the unit`() {
        app.registerAndSignIn("sos@example.com", "secret-42")
        // A unit whose library has the call and SMS commands that the emergency widget offers.
        app.addAndSelectDevice("310104")

        // The launcher places the widget and opens its configuration screen.
        val widgets = app.widgets
        val id = app.placeWidget(EmergencyAppWidget::class.java)
        // Built with the same configure action and widget id extra that a launcher sends to a
        // widget's configuration screen.
        val configure = Robolectric.buildActivity(WidgetConfigurationActivity::class.java,
            Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup()
        val activity = configure.get()
        val list = activity.findViewById<ListView>(R.id.list)!!
        // The commands reach the list after setup, so the test waits until the adapter reports
        // exactly three rows before it reads the form.
        app.awaitMain(20) { list.adapter?.count == 3 }
        assertEquals("+70000000104", activity.findViewById<EditText>(R.id.phoneNumberEdit)!!.text.toString())

        activity.findViewById<View>(R.id.add_button)!!.performClick()
        app.awaitMain { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Finishing with RESULT_OK only ends the screen; the widget's own layout changes
        // afterwards, so the test waits until its texts include A93.
        app.awaitMain(20) { widgets.getViewFor(id)?.texts().orEmpty().contains("A93") }

        // The launcher binds the widget's RemoteViews service and fills the list from its factory
        // (through the framework's binder, which marks the rows as collection items).
        val bind = Intent(app.app, WidgetAdapter::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        // call looks up the first public method with the given name and argument count, so
        // getCount, getViewAt and onDataSetChanged resolve without naming the factory's type; each
        // Int argument is boxed into the invoke array.
        val factory = Robolectric.buildService(WidgetAdapter::class.java, bind).create().get().onBind(bind)!!
        fun call(name: String, vararg args: Int) =
            factory.javaClass.methods.first { it.name == name && it.parameterCount == args.size }.invoke(factory, *args.toTypedArray())
        // A RemoteViews host calls onDataSetChanged before it reads rows; calling it here lets
        // getCount and getViewAt return the loaded commands.
        call("onDataSetChanged")
        val widgetList = widgets.getViewFor(id)!!.findViewById<ListView>(R.id.items_list_view)!!
        // This adapter does the host's part: each getView applies the factory's RemoteViews into a
        // real view under the list.
        widgetList.adapter = object : BaseAdapter() {
            override fun getCount() = call("getCount") as Int
            override fun getItem(position: Int) = position
            override fun getItemId(position: Int) = position.toLong()
            override fun getView(position: Int, convertView: View?, parent: ViewGroup) =
                (call("getViewAt", position) as RemoteViews).apply(app.app, parent)
        }
        // A ListView creates its child rows during layout, so it is measured and laid out in a 600
        // by 1200 box before childCount is read.
        widgetList.measure(0, 0)
        widgetList.layout(0, 0, 600, 1200)
        assertEquals(3, widgetList.childCount)

        // The phone has a messaging app.
        val messages = ComponentName("com.example.messages", "com.example.messages.Compose")
        // Registers an activity that answers ACTION_VIEW for the sms and smsto schemes, so the
        // phone has a messaging app for the row's intent.
        shadowOf(app.app.packageManager).addActivityIfNotPresent(messages)
        shadowOf(app.app.packageManager).addIntentFilterForActivity(messages,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("smsto"); addDataScheme("sms") })
        // The row is found by its text, so the click does not depend on the order of the three
        // rows.
        val arm = (0 until widgetList.childCount).first { widgetList.getChildAt(it).texts().contains("Arm") }
        widgetList.performItemClick(widgetList.getChildAt(arm), arm, arm.toLong())
        // A wait whose condition holds at once, used as a pass of the main thread between the
        // click and reading the started activity.
        app.awaitMain { true }
        val sms = shadowOf(app.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, sms.action)
        // Only the end of the data is checked, so either the sms or smsto scheme, with or without
        // a leading plus, passes.
        assertTrue(sms.dataString!!.endsWith("70000000104"))
        assertEquals("arm on", sms.getStringExtra("sms_body"))
    }
}
