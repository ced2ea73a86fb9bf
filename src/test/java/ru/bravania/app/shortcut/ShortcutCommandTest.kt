package ru.bravania.app.shortcut

import android.view.View
import androidx.core.content.pm.ShortcutManagerCompat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.app.feature.cmdconfirmation.CmdConfirmationActivity
import ru.bravania.app.feature.cmdconfirmation.CmdConfirmationDialog
import ru.bravania.app.feature.cmdconfirmation.R
import ru.bravania.app.feature.device.signInWithDevice
import ru.bravania.app.feature.device.startDeviceScreen
import ru.bravania.sdk.appsettings.domain.model.UnauthorizedControlSettings
import ru.bravania.sdk.device.domain.model.DeviceStateImpl
import ru.bravania.sdk.device.domain.model.Guard

/**
 * With control from shortcuts allowed, opening the app publishes a launcher shortcut for each of the
 * selected car's commands (its icon from the command library's server), and a shortcut the
 * launcher starts sends its command once confirmed. Native graphics: the image pipeline decodes
 * into a bitmap it reuses, which only they honour.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShortcutCommandTest {

    private val app = AppUnderTest()

    private fun guardOf(deviceId: Long) =
        (app.app.appComponent.deviceInteractor.getRemoteDevice(deviceId).blockingGet().state as DeviceStateImpl).guard

    @Test
    fun `a published command shortcut sends its command`() {
        val deviceId = app.signInWithDevice("shortcut@example.com", "310101")
        app.app.appComponent.appSettingsInteractor
            .setUnauthorizedControl(UnauthorizedControlSettings(widgetControl = false, shortcutControl = true, notificationControl = false))
            .blockingAwait()
        app.startDeviceScreen()

        // The first three of the car's commands, in the order the app lists them.
        app.awaitMain(40) { ShortcutManagerCompat.getDynamicShortcuts(app.app).isNotEmpty() }
        val shortcuts = ShortcutManagerCompat.getDynamicShortcuts(app.app).sortedBy { it.rank }
        val commands = app.app.appComponent.cmdInteractor.getCommands(deviceId).blockingFirst().commands
        assertEquals(commands.take(3).map { it.key }, shortcuts.map { it.id })
        assertEquals("arm", shortcuts.first().id)
        // A command with a url gets no shortcut and leaves its place to the next command.
        val library = app.app.appComponent.cmdInteractor.getCommands(deviceId).blockingFirst()
        val items = library.commands.mapIndexed { i, cmd -> ItemCmd(cmd.key, cmd.name, hasUrl = i == 0, baseUrl = library.baseUrl) }
        app.app.appComponent.cmdShortcutManager.attachCmdShortcuts(ItemsCmd(items, commandsEnabled = true), true, false)
        app.awaitMain(40) {
            ShortcutManagerCompat.getDynamicShortcuts(app.app).sortedBy { it.rank }.map { it.id } == commands.drop(1).take(3).map { it.key }
        }

        // The launcher starts the shortcut's intent.
        val activity = Robolectric.buildActivity(CmdConfirmationActivity::class.java, shortcuts.first().intent).setup().get()
        fun dialog() = activity.supportFragmentManager.fragments.filterIsInstance<CmdConfirmationDialog>().firstOrNull()
        app.awaitMain(20) { dialog()?.view != null }
        dialog()!!.requireView().findViewById<View>(R.id.done)!!.performClick()

        app.awaitMain(20) { guardOf(deviceId) == Guard.ARMED }
    }
}
