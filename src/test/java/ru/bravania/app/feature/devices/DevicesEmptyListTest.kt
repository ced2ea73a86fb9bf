package ru.bravania.app.feature.devices

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest


/** In a class of its own, so in a JVM of its own, with the sign-in that its SdkManager holds. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DevicesEmptyListTest {

    private val app = AppUnderTest()

    @Test
    fun `an account with no devices shows an empty list`() {
        app.registerAndSignIn("none@example.com", "secret-42")
        val activity = app.startDeviceList()
        app.awaitMain { activity.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter != null }
        app.awaitMain { true }
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!.itemCount)
    }
}
