/*
 * Tests when the setup-access advice popup shows. adviceFirstConsidered backdates the stored time
 * when the advice was first considered. With more than a week passed, AdviceFragment appears in
 * the device screen's nav host once the settings tab opens, and after it is dismissed a new device
 * screen does not show it again. With just under a week passed, it never shows.
 */
package ru.bravania.app.inapppopup

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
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
import ru.bravania.app.inapppopup.advice.AdviceFragment
import ru.bravania.app.inapppopup.advice.AdviceStorageImpl
import ru.bravania.app.inapppopup.advice.model.AdviceType
import ru.bravania.app.inapppopup.advice.model.AdviceShowTimeImpl

/**
 * 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms.
 */
private const val WEEK = 7L * 24 * 60 * 60 * 1000

/** The advice popup ("set up access"), shown by BravaNia on the device screen, a CanShowInAppPopup activity. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AdvicePopupTest {

    private val app = AppUnderTest()

    /** The advice was first considered [age] ms ago (the app stamps the first check). */
    private fun adviceFirstConsidered(age: Long) {
        // The storage is built on the application itself, so the backdated time is stored before
        // any screen reads it.
        val storage = AdviceStorageImpl(app.app)
        // copy keeps the advice's other stored fields and replaces only its show time.
        storage.setAdvice(storage.getAdvice(AdviceType.SETUP_ACCESS).copy(adviceShowTime = AdviceShowTimeImpl(System.currentTimeMillis() - age)))
    }

    /**
     * The popup is looked for among the nav host's child fragments, not the activity's own.
     */
    private fun DeviceFeatureActivity.advice(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).childFragmentManager.fragments
            .firstOrNull { it is AdviceFragment }

    @Test
    fun `a week after the app first considered it, the advice shows on the device settings and not again once dismissed`() {
        app.signInWithDevice("advice@example.com", "310103")
        // One minute past the week: 604,860,000 ms.
        adviceFirstConsidered(WEEK + 60_000)
        val controller = app.launchDeviceScreen()
        val screen = controller.get()
        app.openSettingsTab(screen)
        // The dismiss button can only be reached once the fragment's view exists.
        app.awaitMain { screen.advice()?.view != null }

        screen.advice()!!.requireView().findViewById<View>(R.id.negativeButton)!!.performClick()
        app.awaitMain { screen.advice() == null }
        // The first screen is paused and stopped, not destroyed, before the second one is launched
        // in front of it.
        controller.pause().stop()
        val again = app.launchDeviceScreen().get()
        app.openSettingsTab(again)
        // There is no event that marks the popup's absence, so the test sleeps and drains the main
        // looper before checking that nothing appeared.
        Thread.sleep(500)
        app.awaitMain { true }
        assertEquals(null, again.advice())
    }

    @Test
    fun `within the first week the advice does not show`() {
        app.signInWithDevice("early@example.com", "310104")
        // One minute short of the week: 604,740,000 ms, below the threshold.
        adviceFirstConsidered(WEEK - 60_000)
        val screen = app.launchDeviceScreen().get()
        app.openSettingsTab(screen)
        Thread.sleep(500)
        app.awaitMain { true }
        assertEquals(null, screen.advice())
    }
}
