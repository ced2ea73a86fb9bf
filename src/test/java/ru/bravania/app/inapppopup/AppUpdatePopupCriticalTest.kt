package ru.bravania.app.inapppopup

import android.app.Activity
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.R
import ru.bravania.app.appComponent
import ru.bravania.app.feature.device.DeviceFeatureActivity
import ru.bravania.app.feature.device.launchDeviceScreen
import ru.bravania.app.feature.device.signInWithDevice
import ru.bravania.app.feature.device.settings.openSettingsTab
import standin.remoteconfig.RemoteConfigStandIn

/**
 * The config server, named by the remote config setting before the app starts and fetches: every
 * version must be updated (critical), and an update is offered to every version.
 */
private val configServer: RemoteConfigStandIn by lazy {
    RemoteConfigStandIn().start().apply {
        set("sl2_app_update", """{"version_code_from":0,"version_code_to":${Int.MAX_VALUE}}""")
        set("sl2_app_update_available", """{"show_on_versions_below":${Int.MAX_VALUE}}""")
        System.setProperty("standin.remoteconfig", url)
    }
}

/** The app-update popup is not offered while a critical update applies to the installed version. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PlayStoreWithUpdate::class])
class AppUpdatePopupCriticalTest {

    private val server = configServer

    private val app = AppUnderTest()

    /** The device screen (launchDeviceScreen), once the popups have read the remote config. */
    private fun deviceScreen(): ActivityController<DeviceFeatureActivity> {
        val controller = app.launchDeviceScreen()
        // The popups read the remote config when the screen first asks them.
        Thread.sleep(1000)
        app.awaitMain { true }
        return controller
    }

    private fun DeviceFeatureActivity.updateDialog(): Fragment? = supportFragmentManager.findFragmentByTag("UpdateAvailableDialog")

    @Test
    fun `while a critical update applies the optional update is not offered`() {
        app.signInWithDevice("critical@example.com", "310103")
        val screen = deviceScreen().get()
        app.openSettingsTab(screen)
        Thread.sleep(500)
        app.awaitMain { true }
        assertEquals(null, screen.updateDialog())
    }
}
