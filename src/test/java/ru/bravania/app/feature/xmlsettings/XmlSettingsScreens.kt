package ru.bravania.app.feature.xmlsettings

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.app.feature.device.settings.openDeviceSettings
import ru.bravania.app.navigation.getDeviceId

/**
 * Opens the device's settings screen and taps its advanced (XML) settings row, as the user does; starts
 * the activity that the tap asked for with the intent it gave, and waits until its forms are listed.
 */
internal fun AppUnderTest.openAdvancedSettings(deviceId: Long): XmlSettingsFeatureActivity {
    val device = openDeviceSettings(deviceId)
    device.findViewById<View>(ru.bravania.app.feature.device.R.id.xmlSettingsLayout)!!.performClick()
    awaitMain { true }
    val started = shadowOf(device).nextStartedActivity
    assertEquals(XmlSettingsFeatureActivity::class.java.name, started.component!!.className)
    assertEquals(deviceId, started.getDeviceId())
    val controller = Robolectric.buildActivity(XmlSettingsFeatureActivity::class.java, started).setup()
    val screen = controller.get()
    controllers[screen] = controller
    awaitMain(30) { screen.rowWith("Guard") != null }
    return screen
}

private val controllers = java.util.WeakHashMap<XmlSettingsFeatureActivity, org.robolectric.android.controller.ActivityController<XmlSettingsFeatureActivity>>()

/** Ends a screen that has finished, as the system does: paused, stopped and destroyed. */
internal fun XmlSettingsFeatureActivity.destroyFinished() {
    controllers.remove(this)!!.pause().stop().destroy()
}

/** The list that the screen shows now (the forms, or a group's fields). */
internal fun XmlSettingsFeatureActivity.shownList(): RecyclerView? {
    fun find(view: View): RecyclerView? {
        if (view is RecyclerView && view.isShown) return view
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
        return null
    }
    return find(window.decorView)
}

/** The row of the shown list whose title is [title], once the list is laid out. */
internal fun XmlSettingsFeatureActivity.rowWith(title: String): View? {
    val list = shownList() ?: return null
    list.measure(0, 0)
    list.layout(0, 0, 1000, 5000)
    return (0 until list.childCount).map { list.getChildAt(it) }
        .firstOrNull { it.findViewById<TextView>(R.id.title)?.text?.toString() == title }
}

/** The summary that the row titled [title] shows. */
internal fun XmlSettingsFeatureActivity.summaryOf(title: String): String? =
    rowWith(title)?.findViewById<TextView>(R.id.summary)?.takeIf { it.visibility == View.VISIBLE }?.text?.toString()

/** Taps the forms' group named [group] and waits until its field [field] is listed. */
internal fun AppUnderTest.openGroup(screen: XmlSettingsFeatureActivity, group: String, field: String) {
    screen.rowWith(group)!!.performClick()
    awaitMain(30) { screen.rowWith(field) != null }
}

/** The value of the device's settings variable [key] as the server holds it now. */
internal fun AppUnderTest.serverVariable(deviceId: Long, key: String): Any =
    app.appComponent.xmlSettingsInteractor.readVariable(deviceId, key, true).blockingGet()
