/*
 * Drives the rate-the-app popup through the whole app under Robolectric. Each test signs a user in
 * with a device, seeds the usage counters, launches the device screen, opens its settings tab and
 * then waits on the main looper for the dialog. usedTheApp must run before launchDeviceScreen so
 * the criteria are stored when the screen asks its popups. openSettingsWhenLoaded holds the tab
 * switch until the selected unit's state has arrived. The tests cover three cases: declining with
 * no repeat, the launch-count threshold, and accepting, which leads to a VIEW intent for the
 * configured rate URL.
 */
package ru.bravania.app.inapppopup

import android.app.Activity
import android.content.Intent
import android.view.View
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
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.R
import ru.bravania.app.appComponent
import ru.bravania.app.feature.device.DeviceFeatureActivity
import ru.bravania.app.feature.device.launchDeviceScreen
import ru.bravania.app.feature.device.signInWithDevice
import ru.bravania.app.feature.device.settings.openSettingsTab
import ru.bravania.app.inapppopup.rate.DeclineRateDialog
import ru.bravania.app.inapppopup.rate.RateAppDialog
import ru.bravania.app.inapppopup.rate.RateAppStorageImpl
import ru.bravania.sdk.device.domain.model.DeviceStateImpl
import ru.bravania.sdk.device.domain.model.StateSelected


/**
 * The rate-the-app popup with its decline dialog, shown by BravaNia on the device screen (a CanShowInAppPopup
 * activity) to a user who has used the app: more than 10 launches, more than 2 successful commands, a precise
 * position of the chosen unit, and no rating asked in the last 30 days.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RateAppPopupTest {

    private val app = AppUnderTest()

    /** The use of the app so far: launches (counted by the app's own counter) and successful commands. */
    private fun usedTheApp(launches: Int, successfulCommands: Int) {
        // Each call goes through the app's own counter, so 11 calls store 11 launches, one above
        // the threshold in the class comment, while 10 stays at it.
        repeat(launches) { app.app.appComponent.appLaunchCounter.appLaunch() }
        // A new storage over the same application; reading criteria and writing back a copy keeps
        // the other fields and sets only the commands count.
        val storage = RateAppStorageImpl(app.app)
        storage.criteria = storage.criteria.copy(successCommandsCount = successfulCommands)
    }

    /** Opens the device settings tab once the chosen unit's state (with its position) has arrived. */
    private fun DeviceFeatureActivity.openSettingsWhenLoaded() {
        // blockingFirst takes the state stream's first value, and the check passes only when a
        // unit is selected and its state is a DeviceStateImpl; awaitMain retries it with the
        // longer limit of 20.
        app.awaitMain(20) { ((app.app.appComponent.deviceInteractor.state.blockingFirst() as? StateSelected)?.device?.state is DeviceStateImpl) }
        app.openSettingsTab(this)
    }

    /**
     * Searched by type among the activity's top-level fragments; null while no rate dialog is
     * attached.
     */
    private fun DeviceFeatureActivity.rateDialog() = supportFragmentManager.fragments.firstOrNull { it is RateAppDialog } as RateAppDialog?

    @Test
    fun `a user who has used the app is asked to rate it, declining offers feedback, and it is not asked again`() {
        app.signInWithDevice("rate@example.com", "310101")
        usedTheApp(launches = 11, successfulCommands = 3)
        val controller = app.launchDeviceScreen()
        val screen = controller.get()
        screen.openSettingsWhenLoaded()
        // isShowing means the dialog window is up, not only that the fragment was added.
        app.awaitMain { screen.rateDialog()?.dialog?.isShowing == true }

        // Cancel declines the rating; the wait below expects a DeclineRateDialog to be added in
        // its place.
        screen.rateDialog()!!.requireView().findViewById<View>(R.id.cancel)!!.performClick()
        app.awaitMain { screen.supportFragmentManager.fragments.any { it is DeclineRateDialog } }
        // The first screen is paused and stopped before a second one is launched, so only the new
        // screen is in the foreground.
        controller.pause().stop()
        val again = app.launchDeviceScreen().get()
        app.openSettingsTab(again)
        // The sleep gives background work time, and the trivial awaitMain then lets pending
        // main-thread work run, so a dialog that was going to appear would be attached before the
        // null check.
        Thread.sleep(500)
        app.awaitMain { true }
        assertEquals(null, again.rateDialog())
    }

    @Test
    fun `with 10 launches the app is not rated yet`() {
        app.signInWithDevice("fresh@example.com", "310102")
        // With 3 commands, only the launch count misses its rule, so no dialog points at the
        // more-than-10 launches condition.
        usedTheApp(launches = 10, successfulCommands = 3)
        val screen = app.launchDeviceScreen().get()
        screen.openSettingsWhenLoaded()
        Thread.sleep(500)
        app.awaitMain { true }
        assertEquals(null, screen.rateDialog())
    }

    @Test
    fun `accepting goes to Play's review flow, which without Play opens the store page`() {
        app.signInWithDevice("fan@example.com", "310103")
        usedTheApp(launches = 11, successfulCommands = 3)
        val screen = app.launchDeviceScreen().get()
        screen.openSettingsWhenLoaded()
        app.awaitMain { screen.rateDialog()?.dialog?.isShowing == true }
        // Empties the recorded starts so the read below sees only what the yes button causes.
        shadowOf(app.app).clearNextStartedActivities()

        screen.rateDialog()!!.requireView().findViewById<View>(R.id.yesBtn)!!.performClick()

        var store: Intent? = null
        // Polls until an activity start is recorded and keeps its intent; without Play the review
        // flow falls back to a VIEW intent on appConfig.rateUrl.
        app.awaitMain(20) { shadowOf(app.app).nextStartedActivity?.also { store = it } != null }
        assertEquals(Intent.ACTION_VIEW, store!!.action)
        assertEquals(app.app.appComponent.appConfig.rateUrl, store!!.dataString)
    }
}
