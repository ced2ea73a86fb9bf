/*
 * Exercises the language dialog on the sign-in screen. chooseLanguage opens it, waits until its
 * list holds one row per Locales value, lays the list out so view holders exist, and taps the row
 * at the locale's ordinal. Choosing another language makes the app start the device activity, and
 * a new sign-in screen then shows German texts. Accepting the language already in use closes the
 * dialog and starts nothing.
 */
package ru.bravania.app.locale

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.R
import ru.bravania.app.textsShown

/**
 * Compared as a class name string with what nextStartedActivity returns.
 */
private const val DEVICE_ACTIVITY = "ru.bravania.app.feature.device.DeviceFeatureActivity"

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LocaleTest {

    private val app = AppUnderTest()

    /**
     * Recursive over child fragment managers, so the dialog is found wherever in the fragment tree
     * it is attached.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /** Opens the language choice from the sign-in screen and taps the language [lang] in its list. */
    private fun FragmentActivity.chooseLanguage(lang: String): LocaleDialogFragment {
        findViewById<View>(R.id.localeLayout)!!.performClick()
        app.awaitMain { supportFragmentManager.all().any { it is LocaleDialogFragment } }
        val dialog = supportFragmentManager.all().filterIsInstance<LocaleDialogFragment>().single()
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // Once the adapter holds one item per enum entry, the ordinal used below maps onto a row.
        app.awaitMain { list.adapter?.itemCount == Locales.values().size }
        // RecyclerView creates view holders only on layout; the tall 20000-pixel frame lets rows
        // further down get holders too.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 20000)
        // "de" becomes DE through uppercase, and its ordinal is used as the adapter position,
        // which relies on the rows following the enum order.
        list.findViewHolderForAdapterPosition(Locales.valueOf(lang.uppercase()).ordinal)!!.itemView.performClick()
        return dialog
    }

    @Test
    fun `choosing German on the sign-in screen restarts the app and its texts are German`() {
        val activity = app.startSignInScreen()
        assertTrue("Sign in" in activity.textsShown())

        activity.chooseLanguage("de").requireView().findViewById<View>(R.id.accept)!!.performClick()

        var started: String? = null
        // Stores the first recorded start; the new sign-in screen created afterwards reads the
        // language kept by the accept.
        app.awaitMain { app.nextStartedActivity()?.also { started = it } != null }
        assertEquals(DEVICE_ACTIVITY, started)
        val again = app.startSignInScreen()
        assertEquals("Anmelden", again.findViewById<TextView>(R.id.login)!!.text.toString())
        assertEquals("Deutsch", again.findViewById<TextView>(R.id.localeDesc)!!.text.toString())
        assertEquals("Konto erstellen", again.findViewById<TextView>(R.id.register)!!.text.toString())
    }

    @Test
    fun `accepting the language already in use closes the choice and restarts nothing`() {
        val activity = app.startSignInScreen()
        val dialog = activity.chooseLanguage("en")
        dialog.requireView().findViewById<View>(R.id.accept)!!.performClick()
        app.awaitMain { activity.supportFragmentManager.all().none { it is LocaleDialogFragment } }
        // No start is recorded when the chosen language is the one in use.
        assertEquals(null, app.nextStartedActivity())
        assertEquals("Sign in", activity.findViewById<TextView>(R.id.login)!!.text.toString())
    }
}
