/*
 * Robolectric tests of which screens get the fragment tagged "ServiceMessageFragment". The sign-in
 * screen that AppUnderTest starts gets it, and its expand_layout stays GONE under the remote
 * config defaults. A plain AppCompatActivity gets none, whether it is its task's root or is opened
 * over the running sign-in screen. Each test lets the main thread run through awaitMain before it
 * asserts.
 */
package ru.bravania.app.servicemessage

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.R


@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ServiceMessageTest {

    private val app = AppUnderTest()

    @Test
    fun `the sign-in screen gets the service message, which the remote config defaults leave hidden`() {
        val screen = app.startSignInScreen()
        app.awaitMain { screen.supportFragmentManager.findFragmentByTag("ServiceMessageFragment")?.view != null }
        // requireView throws while the fragment has no view, so the line above waits until the
        // view exists.
        val message = screen.supportFragmentManager.findFragmentByTag("ServiceMessageFragment")!!.requireView()
        // The defaults: type 0 (disabled) and no text.
        Thread.sleep(300)
        app.awaitMain { true }
        assertEquals(View.GONE, message.findViewById<View>(R.id.expand_layout)!!.visibility)
    }

    @Test
    fun `a screen that is not a CanShowServiceMessage gets none`() {
        val screen = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        app.awaitMain { true }
        assertNull(screen.supportFragmentManager.findFragmentByTag("ServiceMessageFragment"))
    }

    @Test
    fun `a screen that is not a CanShowServiceMessage gets none while the sign-in screen runs`() {
        // The sign-in screen is started first, so the plain screen below opens while it is
        // running.
        app.startSignInScreen()
        // Opened over the sign-in screen in its task, so it is not the task's root.
        val controller = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java)
        // This is set on the activity before setup(), so its lifecycle callbacks already see a
        // non-root activity.
        shadowOf(controller.get()).setIsTaskRoot(false)
        val screen = controller.setup().get()
        app.awaitMain { true }
        assertNull(screen.supportFragmentManager.findFragmentByTag("ServiceMessageFragment"))
    }
}
