package ru.bravania.app.inapppopup

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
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
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.R
import ru.bravania.app.appComponent
import ru.bravania.app.feature.device.DeviceFeatureActivity
import ru.bravania.app.feature.device.launchDeviceScreen
import ru.bravania.app.feature.device.signInWithDevice
import ru.bravania.app.feature.device.settings.openSettingsTab
import ru.bravania.app.inapppopup.appupdate.CanShowAppUpdate
import standin.remoteconfig.RemoteConfigStandIn

/**
 * The Play Store as the app's update provider (AppUpdateManagerProviderGoogle) reaches it through
 * AppUpdateManagerFactory: Play's own fake manager, with a flexible update available.
 */
@Implements(AppUpdateManagerFactory::class)
class PlayStoreWithUpdate {
    companion object {
        @JvmStatic
        @Implementation
        fun create(context: Context): AppUpdateManager =
            FakeAppUpdateManager(context).apply { setUpdateAvailable(Int.MAX_VALUE, AppUpdateType.FLEXIBLE) }
    }
}

/**
 * The config server, named by the remote config setting before the app starts and fetches: no
 * critical update for any installed version, an update offered to every version.
 */
private val configServer: RemoteConfigStandIn by lazy {
    RemoteConfigStandIn().start().apply {
        set("sl2_app_update", """{"version_code_from":-2,"version_code_to":-1}""")
        set("sl2_app_update_available", """{"show_on_versions_below":${Int.MAX_VALUE}}""")
        System.setProperty("standin.remoteconfig", url)
    }
}

/** The app-update popup, shown by BravaNia on the device screen's settings tab. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PlayStoreWithUpdate::class])
class AppUpdatePopupTest {

    private val server = configServer

    private val app = AppUnderTest()

    /** What the update popup's rule answers now (it reads the remote config when the screen first asks the popups). */
    private fun updateRuleAllows(): Boolean {
        var allowed = false
        app.app.appComponent.inAppPopupComponent().build().inAppPopupManager.popups
            .filterIsInstance<CanShowAppUpdate>().single()
            .descriptor.availabilityManager.check(emptyArray()) { allowed = it }
        return allowed
    }

    private fun DeviceFeatureActivity.updateDialog(): Fragment? = supportFragmentManager.findFragmentByTag("UpdateAvailableDialog")

    @Test
    fun `an available update is offered on the device settings and not again once dismissed`() {
        app.signInWithDevice("update@example.com", "310103")
        val controller = app.launchDeviceScreen()
        val screen = controller.get()
        app.awaitMain(20) { updateRuleAllows() }
        app.openSettingsTab(screen)
        app.awaitMain { screen.updateDialog()?.view != null }

        screen.updateDialog()!!.requireView().findViewById<View>(R.id.cancel)!!.performClick()
        app.awaitMain { screen.updateDialog() == null }
        controller.pause().stop()
        val again = app.launchDeviceScreen().get()
        app.openSettingsTab(again)
        Thread.sleep(500)
        app.awaitMain { true }
        assertEquals(null, again.updateDialog())
    }
}
