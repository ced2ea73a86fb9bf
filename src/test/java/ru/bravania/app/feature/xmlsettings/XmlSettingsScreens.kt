package ru.bravania.app.feature.xmlsettings

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.app.end
import ru.bravania.app.rowShowing
import ru.bravania.app.feature.device.settings.openDeviceSettings
import ru.bravania.app.feature.device.signInWithDevice
import ru.bravania.app.navigation.getDeviceId

/** The A93 unit of the stand-in whose settings XML holds a field of each dialog kind. */
private const val XML_UNIT_CODE = "310101"

/** Accounts that already own the unit in this JVM (the stand-in binds a unit to one account). */
private val owners = HashSet<String>()

/**
 * Signs in as [email] with the XML settings unit the first time through registration and the
 * wizard; a later test of the JVM finds the account still signed in (the process-wide SdkManager
 * keeps it) and the unit in its list.
 */
internal fun AppUnderTest.signedInWithXmlUnit(email: String): Long {
    if (owners.add(email)) return signInWithDevice(email, XML_UNIT_CODE)
    var id: Long? = null
    val devices = app.appComponent.userInteractor.getDevices().subscribe { id = it.all.firstOrNull()?.id }
    awaitMain(60) { id != null }
    devices.dispose()
    shadowOf(app).clearNextStartedActivities()
    return id!!
}

/**
 * Opens the device's settings screen and taps its advanced (XML) settings row, as the user does; starts
 * the activity that the tap asked for with the intent it gave (the one FeatureLauncher.launchXmlSettings
 * gives), and waits until its forms are listed.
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
    controllers.remove(this)!!.end()
}

/** Recreates the screen as a configuration change (a rotation) does and returns the new one. */
internal fun XmlSettingsFeatureActivity.rotate(): XmlSettingsFeatureActivity {
    val controller = controllers.remove(this)!!.recreate()
    return controller.get().also { controllers[it] = controller }
}

/** The fragment on top of the screen's navigation host. */
internal fun FragmentActivity.dialogHostTop(): Fragment? =
    supportFragmentManager.findFragmentById(R.id.nav_host_xmlsettings)?.childFragmentManager?.primaryNavigationFragment
        ?: supportFragmentManager.findFragmentById(R.id.nav_host_xmlsettings)?.childFragmentManager?.fragments?.lastOrNull()

/** The editor dialog shown under this tag over the groups screen, or null. */
internal fun FragmentActivity.editorDialog(tag: String): DialogFragment? =
    supportFragmentManager.findFragmentById(R.id.nav_host_xmlsettings)?.childFragmentManager
        ?.findFragmentByTag(tag) as? DialogFragment

/** The list that the screen on top shows (the forms, or a group's fields). */
internal fun FragmentActivity.shownList(): RecyclerView? =
    dialogHostTop()?.view?.findViewById(R.id.recyclerView)

/** The row of the shown list that shows [title], or null. */
internal fun FragmentActivity.rowWith(title: String): View? = shownList()?.rowShowing(title)

/** The summary that the row titled [title] shows. */
internal fun FragmentActivity.summaryOf(title: String): String? =
    rowWith(title)?.findViewById<TextView>(R.id.summary)?.takeIf { it.visibility == View.VISIBLE }?.text?.toString()

/**
 * Taps the forms' group named [group] and waits until its field [field] is listed; the groups screen
 * reads the group's values from the unit under a progress dialog, and its fields are edited once that
 * is done.
 */
internal fun AppUnderTest.openGroup(screen: FragmentActivity, group: String, field: String) {
    awaitMain(60) { screen.rowWith(group) != null }
    screen.rowWith(group)!!.performClick()
    awaitMain(30) {
        screen.rowWith(field) != null &&
            screen.dialogHostTop()?.childFragmentManager?.fragments?.none { it is DialogFragment } == true
    }
}

/**
 * Opens the group [group] from the forms list ([openGroup]), then taps the field [field] of that group once
 * its row shows a summary: the read's end closes the progress dialog, but its values are merged on an I/O
 * thread apart from it, and a row (but a line edit's, which shows its default) has a summary only once it
 * has a value.
 */
internal fun AppUnderTest.openFieldOf(screen: FragmentActivity, group: String, field: String) {
    openGroup(screen, group, field)
    awaitMain(30) { screen.summaryOf(field) != null }
    screen.rowWith(field)!!.performClick()
}

/** Taps the save action of the screen's toolbar once the settings are changed. */
internal fun AppUnderTest.tapSave(screen: FragmentActivity) {
    val toolbar = screen.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!
    awaitMain(20) { toolbar.menu.findItem(R.id.action_apply)?.isVisible == true }
    toolbar.menu.performIdentifierAction(R.id.action_apply, 0)
}

/** The value of the device's settings variable [key] as the server holds it now (numbers as whole numbers). */
internal fun AppUnderTest.unitValue(deviceId: Long, key: String): String =
    app.appComponent.xmlSettingsInteractor.readVariable(deviceId, key, true).timeout(20, TimeUnit.SECONDS).blockingGet()
        .let { if (it is Number) it.toLong().toString() else it.toString() }

/** Waits until the server holds [expected] for [key]. */
internal fun AppUnderTest.awaitUnitValue(deviceId: Long, key: String, expected: String) {
    awaitMain(30) { unitValue(deviceId, key) == expected }
}
