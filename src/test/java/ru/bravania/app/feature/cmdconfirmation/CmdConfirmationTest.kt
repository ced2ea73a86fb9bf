/*
 * Tests the command links that a notification carries. openLink saves the notification-control
 * setting and checks that the package manager routes the link to DeeplinkHandlerActivity. It then
 * runs that activity and starts the CmdConfirmationActivity it asks for. The tests answer the
 * confirmation dialog or look for the denial dialog. They check the guard state through the device
 * interactor and the command queue through the command interactor. The last test sends a link
 * without a device id and checks that no confirmation starts.
 */
package ru.bravania.app.feature.cmdconfirmation

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.app.feature.device.signInWithDevice
import ru.bravania.sdk.appsettings.domain.model.UnauthorizedControlSettings
import ru.bravania.sdk.device.domain.model.DeviceStateImpl
import ru.bravania.sdk.device.domain.model.Guard

/** A notification's command link asks for confirmation, and the command runs or stops as the user answers. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CmdConfirmationTest {

    private val app = AppUnderTest()

    /**
     * Reads the remote device and casts its state to DeviceStateImpl to get the guard. The cast
     * throws if the state is of another type.
     */
    private fun guardOf(deviceId: Long) =
        (app.app.appComponent.deviceInteractor.getRemoteDevice(deviceId).blockingGet().state as DeviceStateImpl).guard

    /** Opens the link as the system would, through the activity whose filter takes it; returns the confirmation screen. */
    private fun openLink(deviceId: Long, notificationControl: Boolean = true): CmdConfirmationActivity {
        // The setting is saved before the link is handled, since it decides whether the
        // confirmation or the denial dialog appears. Widget and shortcut control are off in every
        // call.
        app.app.appComponent.appSettingsInteractor
            .setUnauthorizedControl(UnauthorizedControlSettings(widgetControl = false, shortcutControl = false, notificationControl = notificationControl))
            .blockingAwait()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("bravania://cmd?deviceId=$deviceId&key=arm&name=Arm"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        val handler = app.app.packageManager.resolveActivity(link, 0)!!.activityInfo.name
        assertEquals(DeeplinkHandlerActivity::class.java.name, handler)
        // setup runs the handler through create, start and resume. The activity it starts is only
        // recorded, so the test reads it back and builds it by hand below.
        Robolectric.buildActivity(DeeplinkHandlerActivity::class.java, link).setup()
        val started = org.robolectric.Shadows.shadowOf(app.app).nextStartedActivity
        assertEquals(CmdConfirmationActivity::class.java.name, started.component!!.className)
        return Robolectric.buildActivity(CmdConfirmationActivity::class.java, started).setup().get()
    }

    /**
     * Looks for the dialog among the activity's top-level fragments. Null means none is attached.
     */
    private fun CmdConfirmationActivity.dialog(): CmdConfirmationDialog? =
        supportFragmentManager.fragments.filterIsInstance<CmdConfirmationDialog>().firstOrNull()

    @Test
    fun `a confirmed command from a notification's link goes to the device`() {
        val deviceId = app.signInWithDevice("confirm@example.com", "310101")
        assertEquals(Guard.DISARMED, guardOf(deviceId))
        val activity = openLink(deviceId)
        app.awaitMain { activity.dialog()?.view != null }

        activity.dialog()!!.requireView().findViewById<android.view.View>(R.id.done)!!.performClick()

        // The guard is polled with limit 20 until it reads ARMED, and only then must the activity
        // finish.
        app.awaitMain(20) { guardOf(deviceId) == Guard.ARMED }
        app.awaitMain(20) { activity.isFinishing }
    }

    @Test
    fun `a declined confirmation sends nothing`() {
        val deviceId = app.signInWithDevice("decline@example.com", "310102")
        val activity = openLink(deviceId)
        app.awaitMain { activity.dialog()?.view != null }

        activity.dialog()!!.requireView().findViewById<android.view.View>(R.id.cancel)!!.performClick()

        app.awaitMain { activity.isFinishing }
        // An empty command state means the cancel queued no command.
        assertTrue(app.app.appComponent.cmdInteractor.getCmdState().blockingFirst().isEmpty())
        assertEquals(Guard.DISARMED, guardOf(deviceId))
    }

    @Test
    fun `with control from notifications turned off the link offers the security settings and sends nothing`() {
        val deviceId = app.signInWithDevice("denied@example.com", "310103")
        val activity = openLink(deviceId, notificationControl = false)

        app.awaitMain { activity.supportFragmentManager.fragments.any { it is ControlsDeniedDialog && it.view != null } }
        assertTrue(activity.dialog() == null)
        assertTrue(app.app.appComponent.cmdInteractor.getCmdState().blockingFirst().isEmpty())
        // The guard must read ARMED, the state this device reports when CommandFailureTest starts,
        // so the denied link changed nothing.
        assertEquals(Guard.ARMED, guardOf(deviceId))
    }

    @Test
    fun `a command link without a device closes and opens nothing`() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("bravania://cmd?key=arm&name=Arm")).addCategory(Intent.CATEGORY_BROWSABLE)
        val handler = Robolectric.buildActivity(DeeplinkHandlerActivity::class.java, link).setup().get()
        assertTrue(handler.isFinishing)
        // The app's own start may open its sign-in or device list screen, but no confirmation opens.
        val started = generateSequence { org.robolectric.Shadows.shadowOf(app.app).nextStartedActivity }.toList()
        assertFalse(started.any { it.component?.className == CmdConfirmationActivity::class.java.name })
    }
}
