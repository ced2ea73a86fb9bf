package ru.bravania.app.feature.devices

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.app.textsShown
import ru.bravania.sdk.auth.domain.model.Unauthenticated

private const val DEVICES_ACTIVITY = "ru.bravania.app.feature.devices.DevicesFeatureActivity"

/**
 * In a class of its own, so in a JVM of its own: the SLNET client that the JVM's first BravaNia
 * builds answers from the demo files while that app's demo mode is on.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DemoModeTest {

    private val app = AppUnderTest()

    private fun Activity.list() = findViewById<RecyclerView>(R.id.recyclerView)!!

    @Test
    fun `demo mode from the sign-in screen lists the bundled devices, and leaving the app signs out`() {
        val signInController = app.launchSignInScreen()
        val signIn = signInController.get()
        signIn.findViewById<TextView>(ru.bravania.app.R.id.demo)!!.performClick()
        var started: String? = null
        app.awaitMain(20) { app.nextStartedActivity()?.also { started = it } != null }
        assertEquals(DEVICES_ACTIVITY, started)
        assertTrue(app.app.appComponent.demoManager.isDemoEnabled)

        val controller = app.launchDeviceList()
        val list = controller.get().list()
        app.awaitMain(20) { list.adapter?.itemCount == 3 }
        list.run { measure(0, 0); layout(0, 0, 1000, 3000) }
        assertTrue(controller.get().textsShown().containsAll(listOf("Beacon", "My car", "Second car")))

        // The app leaves the foreground: its last activity stops.
        controller.pause().stop()
        signInController.pause().stop()
        app.awaitMain { !app.app.appComponent.demoManager.isDemoEnabled }
        assertTrue(app.app.appComponent.authInteractor.state.blockingFirst() is Unauthenticated)
    }
}
