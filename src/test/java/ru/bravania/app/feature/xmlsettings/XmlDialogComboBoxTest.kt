package ru.bravania.app.feature.xmlsettings

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.app.feature.alarmsettings.signedInWithDevice
import ru.bravania.app.navigation.FeatureLauncher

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
    if (owners.add(email)) return signedInWithDevice(email, XML_UNIT_CODE)
    var id: Long? = null
    val devices = app.appComponent.userInteractor.getDevices().subscribe { id = it.all.firstOrNull()?.id }
    awaitMain(60) { id != null }
    devices.dispose()
    shadowOf(app).clearNextStartedActivities()
    return id!!
}

/** The XML settings screen, started with the intent that FeatureLauncher.launchXmlSettings gives. */
internal fun AppUnderTest.startXmlSettings(deviceId: Long): FragmentActivity {
    val from = Robolectric.buildActivity(Activity::class.java).create().get()
    FeatureLauncher.launchXmlSettings(from, deviceId)
    val intent: Intent = shadowOf(from).nextStartedActivity
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<FragmentActivity>
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** The fragment on top of the screen's navigation host. */
internal fun FragmentActivity.dialogHostTop(): Fragment? =
    supportFragmentManager.findFragmentById(R.id.nav_host_xmlsettings)?.childFragmentManager?.primaryNavigationFragment
        ?: supportFragmentManager.findFragmentById(R.id.nav_host_xmlsettings)?.childFragmentManager?.fragments?.lastOrNull()

/** The editor dialog shown under this tag over the groups screen, or null. */
internal fun FragmentActivity.editorDialog(tag: String): DialogFragment? =
    supportFragmentManager.findFragmentById(R.id.nav_host_xmlsettings)?.childFragmentManager
        ?.findFragmentByTag(tag) as? DialogFragment

/** The row of this list (laid out so that its rows exist) that shows [text], or null. */
internal fun RecyclerView.rowShowing(text: String): View? {
    measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST))
    layout(0, 0, 1000, 5000)
    fun shows(view: View): Boolean = (view is TextView && view.text.toString() == text) ||
        (view is ViewGroup && (0 until view.childCount).any { shows(view.getChildAt(it)) })
    return (0 until childCount).map { getChildAt(it) }.firstOrNull { shows(it) }
}

/** The list of the screen on top. */
internal fun FragmentActivity.shownRows(): RecyclerView? =
    dialogHostTop()?.view?.findViewById(R.id.recyclerView)

/** Opens the group [group] from the forms list, then taps the field [field] of that group. */
internal fun AppUnderTest.openFieldOf(activity: FragmentActivity, group: String, field: String) {
    awaitMain(60) { activity.shownRows()?.rowShowing(group) != null }
    activity.shownRows()!!.rowShowing(group)!!.performClick()
    // The groups screen reads the group's values from the unit under a progress dialog; its
    // fields are edited once that is done.
    awaitMain(30) {
        activity.shownRows()?.rowShowing(field) != null &&
            activity.dialogHostTop()?.childFragmentManager?.fragments?.none { it is DialogFragment } == true
    }
    activity.shownRows()!!.rowShowing(field)!!.performClick()
}

/** Taps the save action of the screen's toolbar once the settings are changed. */
internal fun AppUnderTest.tapSave(activity: FragmentActivity) {
    val toolbar = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!
    awaitMain(20) { toolbar.menu.findItem(R.id.action_apply)?.isVisible == true }
    toolbar.menu.performIdentifierAction(R.id.action_apply, 0)
}

/**
 * Like [AppUnderTest.awaitMain], but lets the main looper's clock run a frame each turn, so that
 * data binding (which rebinds on the next frame) shows what the view models published.
 */
internal fun AppUnderTest.awaitRebound(seconds: Long = 10, done: () -> Boolean) =
    awaitMain(seconds) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); done() }

/** The value of this variable that the unit holds now, read from the server (numbers as whole numbers). */
internal fun AppUnderTest.unitValue(deviceId: Long, key: String): String =
    app.appComponent.xmlSettingsInteractor.readVariable(deviceId, key, true).timeout(20, TimeUnit.SECONDS).blockingGet()
        .let { if (it is Number) it.toLong().toString() else it.toString() }

/** Waits until the server holds [expected] for [key]. */
internal fun AppUnderTest.awaitUnitValue(deviceId: Long, key: String, expected: String) {
    awaitMain(30) { unitValue(deviceId, key) == expected }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class XmlDialogComboBoxTest {

    private val app = AppUnderTest()

    @Test
    fun `the siren volume is picked from the combo box dialog and written to the unit`() {
        val deviceId = app.signedInWithXmlUnit("xml-combo@example.com")
        val activity = app.startXmlSettings(deviceId)
        app.openFieldOf(activity, "Siren and chirps", "Siren volume")
        app.awaitMain(20) { activity.editorDialog("ComboBoxDialogFragment")?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.rowShowing("Loud") != null }
        val list = activity.editorDialog("ComboBoxDialogFragment")!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // The stored value (3) is the one option marked as selected.
        assertEquals(View.VISIBLE, list.rowShowing("Normal")!!.findViewById<View>(R.id.selectedPane)!!.visibility)
        assertEquals(View.GONE, list.rowShowing("Loud")!!.findViewById<View>(R.id.selectedPane)!!.visibility)

        list.rowShowing("Loud")!!.performClick()
        app.awaitMain { activity.editorDialog("ComboBoxDialogFragment") == null }
        app.tapSave(activity)

        app.awaitUnitValue(deviceId, "SIREN_VOLUME", "5")
        assertEquals("5", app.unitValue(deviceId, "SIREN_VOLUME"))
    }

    @Test
    fun `cancelling the combo box dialog changes nothing`() {
        val deviceId = app.signedInWithXmlUnit("xml-combo@example.com")
        val activity = app.startXmlSettings(deviceId)
        app.openFieldOf(activity, "Siren and chirps", "Siren volume")
        app.awaitMain(20) { activity.editorDialog("ComboBoxDialogFragment")?.view != null }
        activity.editorDialog("ComboBoxDialogFragment")!!.requireView().findViewById<View>(R.id.cancel)!!.performClick()
        app.awaitMain { activity.editorDialog("ComboBoxDialogFragment") == null }
        val toolbar = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!
        assertFalse(toolbar.menu.findItem(R.id.action_apply).isVisible)
    }
}
