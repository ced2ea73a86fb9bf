package ru.bravania.app

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.core.content.pm.ShortcutManagerCompat
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.feature.cmdconfirmation.CmdConfirmationActivity
import ru.bravania.app.feature.cmdconfirmation.CmdConfirmationDialog
import ru.bravania.app.feature.device.signInWithDevice
import ru.bravania.sdk.appsettings.domain.model.UnauthorizedControlSettings
import ru.bravania.sdk.device.domain.model.DeviceStateImpl
import ru.bravania.sdk.device.domain.model.Guard
import ru.bravania.sdk.security.domain.model.LockInputPin
import ru.bravania.sdk.security.domain.model.SecurityInputLockable
import ru.bravania.sdk.security.domain.model.SecurityStateLocked

/**
 * A command pressed from outside the app while its PIN lock is on: the lock does not hold it back.
 * The confirmation screen opens without asking for the PIN (no unlock dialog), and the command goes
 * once confirmed, as the control-from-shortcuts setting allows; the app stays locked. A class of its
 * own: the lock rests on the SdkManager that the JVM's first BravaNia initializes. Native graphics:
 * the shortcut's icon is decoded into a reused bitmap, which only they honour.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LockedCommandTest {

    private val app = AppUnderTest()

    private fun guardOf(deviceId: Long) =
        (app.app.appComponent.deviceInteractor.getRemoteDevice(deviceId).blockingGet().state as DeviceStateImpl).guard

    @Test
    fun `a command shortcut pressed while the app is locked is confirmed and sent without the PIN`() {
        val deviceId = app.signInWithDevice("locked-cmd@example.com", "310101")
        val component = app.app.appComponent
        component.appSettingsInteractor
            .setUnauthorizedControl(UnauthorizedControlSettings(widgetControl = false, shortcutControl = true, notificationControl = false))
            .blockingAwait()
        component.securityInteractor.save(SecurityInputLockable(LockInputPin("1234"), false)).blockingAwait()

        // The user opens the app (its command shortcuts are published), then leaves it for longer than LOCK_TIMEOUT.
        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        app.awaitMain(40) { ShortcutManagerCompat.getDynamicShortcuts(app.app).isNotEmpty() }
        val arm = ShortcutManagerCompat.getDynamicShortcuts(app.app).single { it.id == "arm" }
        activity.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)
        app.awaitMain { component.securityInteractor.state.blockingFirst() is SecurityStateLocked }

        // The launcher starts the shortcut.
        val confirmation = Robolectric.buildActivity(CmdConfirmationActivity::class.java, arm.intent).setup().get()
        fun dialog() = confirmation.supportFragmentManager.fragments.filterIsInstance<CmdConfirmationDialog>().firstOrNull()
        app.awaitMain(20) { dialog()?.view != null }
        assertNull(confirmation.supportFragmentManager.findFragmentByTag("AccessDialogFragment"))
        dialog()!!.requireView().findViewById<View>(ru.bravania.app.feature.cmdconfirmation.R.id.done)!!.performClick()

        app.awaitMain(20) { guardOf(deviceId) == Guard.ARMED }
        assertTrue(component.securityInteractor.state.blockingFirst() is SecurityStateLocked)
    }
}
