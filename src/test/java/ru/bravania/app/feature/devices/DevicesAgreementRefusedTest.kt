/*
 * Robolectric test that refusing the user agreement keeps a device closed. It registers, adds one
 * device, opens the device list and taps the only row. It finds the agreement dialog among the
 * list fragment's child fragments inside the navigation host, presses cancel and waits for the
 * dialog to go. It then checks that no activity was started.
 */
package ru.bravania.app.feature.devices

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.row
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.app.feature.devices.agreement.UserAgreementDialogFragment


/** In a class of its own, so in a JVM of its own, with the sign-in that its SdkManager holds. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DevicesAgreementRefusedTest {

    private val app = AppUnderTest()

    @Test
    fun `a device whose agreement is not accepted does not open`() {
        app.registerAndSignIn("refuse@example.com", "secret-42")
        app.addDevice("310101")

        val activity = app.startDeviceList()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        app.awaitMain { list.adapter?.itemCount == 1 }
        list.row(0).performClick()
        app.awaitMain { true }
        val host = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_devices)!!
        val listFragment = host.childFragmentManager.fragments.first()
        // single() requires exactly one agreement dialog, so the tap must already have shown it.
        val dialog = listFragment.childFragmentManager.fragments.filterIsInstance<UserAgreementDialogFragment>().single()

        dialog.binding.cancelBtn.performClick()
        app.awaitMain { listFragment.childFragmentManager.fragments.none { it is UserAgreementDialogFragment } }
        // Null means no activity was started after the dialog closed, so the device screen did not
        // open.
        assertEquals(null, app.nextStartedActivity())
    }
}
