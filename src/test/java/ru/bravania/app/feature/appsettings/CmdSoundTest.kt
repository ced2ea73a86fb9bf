/*
 * Checks that picking the remote key sound for the arm command stores that choice and plays its
 * sound. The test walks the settings navigation to the command sounds page and clicks the remote
 * key option. It then waits for the saved settings to map ARM_ON to RemoteKey. Finally it reaches
 * into the app's sound player by reflection to get the remote key player's SoundPool, and asks
 * Robolectric's shadow whether the arm sound resource was played.
 */
package ru.bravania.app.feature.appsettings

import android.media.SoundPool
import android.view.View
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.app.cmd.CmdSoundPlayerDelegates
import ru.bravania.sdk.appsettings.domain.model.AppSettings

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CmdSoundTest {

    private val app = AppUnderTest()

    /** The SoundPool of one of the app's players (default or remote key), as the app built it. */
    private fun soundPoolOf(player: Any): SoundPool {
        val field = player.javaClass.getDeclaredField("soundPool\$delegate").apply { isAccessible = true }
        return (field.get(player) as Lazy<*>).value as SoundPool
    }

    @Test
    fun `choosing the remote key sound for arming saves it and plays it through the app's player`() {
        app.registerAndSignIn("sound@example.com", "secret-42")
        val settings = app.startAppSettings()
        val nav = settings.appSettingsNav

        settings.findViewById<View>(R.id.notificationsLayout)!!.performClick()
        app.awaitMain { settings.findViewById<View>(R.id.cmdArmItem) != null }
        settings.findViewById<View>(R.id.cmdArmItem)!!.performClick()
        app.awaitMain { nav.currentDestination?.id == R.id.cmdSoundsFragment }
        app.awaitMain { settings.findViewById<View>(R.id.remoteKeyLayout) != null }

        settings.findViewById<View>(R.id.remoteKeyLayout)!!.performClick()
        val interactor = app.app.appComponent.appSettingsInteractor
        // The test polls the stored settings rather than the screen, so it goes on only once the
        // choice is saved.
        app.awaitMain {
            interactor.getSettings().blockingGet().cmdSounds.sounds[AppSettings.CmdType.ARM_ON] is AppSettings.CmdSounds.CmdSoundType.RemoteKey
        }
        // delegates is read by reflection from the component's sound player after opening it with
        // isAccessible. The cast fails the test if the field holds another type.
        val delegates = app.app.appComponent.cmdSoundPlayer.javaClass.getDeclaredField("delegates")
            .apply { isAccessible = true }.get(app.app.appComponent.cmdSoundPlayer) as CmdSoundPlayerDelegates
        val remoteKeyPool = shadowOf(soundPoolOf(delegates.remoteKey))
        // The sound check comes after the settings wait, so it runs once the choice is stored.
        app.awaitMain { remoteKeyPool.wasResourcePlayed(ru.bravania.app.R.raw.arm_remote_key) }
        assertTrue(settings.findViewById<android.widget.CompoundButton>(R.id.remoteKeyRadio)!!.isChecked)
    }
}
