/*
 * Robolectric test of the device list. With two devices added to a new account, the list must show
 * two rows, and tapping the first shows the agreement dialog. The dialog is reached through the
 * child fragments of the navigation host's first fragment. Its accept button stays disabled until
 * its page reports loaded, and accepting it must start the device activity.
 */
package ru.bravania.app.feature.devices

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.row
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.app.feature.devices.agreement.UserAgreementDialogFragment

/**
 * The class name that the started activity must have.
 */
private const val DEVICE_ACTIVITY = "ru.bravania.app.feature.device.DeviceFeatureActivity"

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DevicesFeatureTest {

    private val app = AppUnderTest()

    private fun Activity.list() = findViewById<RecyclerView>(R.id.recyclerView)!!

    @Test
    fun `the user's two devices are listed, and picking one after accepting the agreement opens it`() {
        app.registerAndSignIn("two@example.com", "secret-42")
        app.addDevice("310101")
        app.addDevice("310102")
        val activity = app.startDeviceList()
        app.awaitMain { activity.list().adapter?.itemCount == 2 }

        activity.list().row(0).performClick()
        app.awaitMain { true }
        val host = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_devices)!!
        val dialog = host.childFragmentManager.fragments.first().childFragmentManager.fragments
            .filterIsInstance<UserAgreementDialogFragment>().single()
        // Accept is off until the agreement page has finished loading.
        assertFalse(dialog.binding.acceptBtn.isEnabled)
        val page = (dialog.binding.webLayout as ViewGroup).getChildAt(0) as WebView
        // Robolectric's WebView does not load pages, so the client's onPageFinished is called by
        // hand with the last URL given to the view, which is what enables accept.
        shadowOf(page).webViewClient.onPageFinished(page, shadowOf(page).lastLoadedUrl)
        dialog.binding.acceptBtn.performClick()

        var started: String? = null
        // The first non-null started activity name is kept in started for the assertion below.
        app.awaitMain { app.nextStartedActivity()?.also { started = it } != null }
        assertEquals(DEVICE_ACTIVITY, started)
    }
}
