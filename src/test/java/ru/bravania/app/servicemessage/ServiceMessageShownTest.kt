package ru.bravania.app.servicemessage

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.R
import standin.remoteconfig.RemoteConfigStandIn


/**
 * The config server, publishing a service message (type 1: shown, no restriction), named by the
 * remote config setting before the app starts and fetches.
 */
private val configServer: RemoteConfigStandIn by lazy {
    // lazy starts the server once per JVM, on the first read of configServer, which every test
    // instance makes before building its app.
    RemoteConfigStandIn().start().apply {
        set("sl2_notification_type", "1")
        set("sl2_notification_message", """{"en":"Servers under maintenance tonight"}""")
        // Set only after start, since url is known once the server runs; the app's remote config
        // reads it when it fetches.
        System.setProperty("standin.remoteconfig", url)
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ServiceMessageShownTest {

    /**
     * Declared before app, so the server runs and the property is set before AppUnderTest is
     * created.
     */
    private val server = configServer

    private val app = AppUnderTest()

    private fun FragmentActivity.message(): View? = supportFragmentManager.findFragmentByTag("ServiceMessageFragment")?.view

    @Test
    fun `the service message from the remote config shows on the sign-in screen and not again once closed`() {
        val screen = app.startSignInScreen()
        app.awaitMain(20) { screen.message()?.findViewById<View>(R.id.expand_layout)?.visibility == View.VISIBLE }
        val message = screen.message()!!
        assertEquals("Servers under maintenance tonight", message.findViewById<TextView>(R.id.message)!!.text.toString())

        message.findViewById<View>(R.id.close_button)!!.performClick()
        app.awaitMain { message.findViewById<View>(R.id.expand_layout)!!.visibility == View.GONE }

        val again = app.startSignInScreen()
        app.awaitMain { again.message() != null }
        Thread.sleep(500)
        app.awaitMain { true }
        // The fragment is attached again but stays GONE, which shows the close was remembered
        // across screens.
        assertEquals(View.GONE, again.message()!!.findViewById<View>(R.id.expand_layout)!!.visibility)
    }
}
