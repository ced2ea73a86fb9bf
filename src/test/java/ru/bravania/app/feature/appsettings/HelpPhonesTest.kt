/*
 * Checks the support phone item on the help page. A click on the item must start a tel: view
 * intent for the phone shown on screen. The item's menu has one entry, which must start a contact
 * insert with that phone and the support name. Before opening the page, the test registers a
 * dialer activity with the package manager. It then reads the phone text from the screen and
 * compares it with the intents taken through nextStartedIntent.
 */
package ru.bravania.app.feature.appsettings

import android.content.Intent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HelpPhonesTest {

    private val app = AppUnderTest()

    @Test
    fun `the support screen's contacts call the support phone and save it as a contact`() {
        app.registerAndSignIn("support@example.com", "secret-42")
        // A phone app that takes tel: links, as a phone has.
        val dialer = android.content.ComponentName("com.example.dialer", "com.example.dialer.Dialer")
        // The activity and its filter make tel: view intents resolvable in the test's package
        // manager.
        shadowOf(app.app.packageManager).addActivityIfNotPresent(dialer)
        shadowOf(app.app.packageManager).addIntentFilterForActivity(dialer,
            android.content.IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("tel") })
        val settings = app.openAppSettings(R.id.helpLayout, R.id.helpFragment)
        val phone = settings.findViewById<android.widget.TextView>(R.id.supportPhone)!!.text.toString()

        settings.findViewById<View>(R.id.supportLayout)!!.performClick()
        var call: Intent? = null
        app.awaitMain { app.nextStartedIntent()?.also { call = it } != null }
        assertEquals(Intent.ACTION_VIEW, call!!.action)
        assertEquals("tel", call!!.data!!.scheme)
        // Only the digits are compared, so spaces, brackets or a plus sign in the shown text do
        // not matter. For example, "+7 (800) 1" and "+78001" both reduce to 78001.
        assertEquals(phone.filter { it.isDigit() }, call!!.data!!.schemeSpecificPart.filter { it.isDigit() })

        settings.findViewById<View>(R.id.supportMoreImage)!!.performClick()
        // The item's menu: its one entry saves the phone as a contact.
        app.awaitMain { shadowOf(app.app).latestPopupWindow?.isShowing == true }
        // The popup's content view is either the list itself or a group whose first child is the
        // list. The cast throws if neither holds.
        val entries = shadowOf(app.app).latestPopupWindow!!.contentView.let { it as? android.widget.ListView ?: (it as android.view.ViewGroup).getChildAt(0) as android.widget.ListView }
        // The test waits for the adapter to hold exactly one entry before it clicks position 0.
        app.awaitMain { entries.adapter?.count == 1 }
        entries.performItemClick(null, 0, 0)
        var contact: Intent? = null
        app.awaitMain { app.nextStartedIntent()?.also { contact = it } != null }
        assertEquals(android.provider.ContactsContract.Intents.Insert.ACTION, contact!!.action)
        // Unlike the call's number, the contact's phone must match the shown text exactly,
        // formatting included.
        assertEquals(phone, contact!!.getStringExtra(android.provider.ContactsContract.Intents.Insert.PHONE))
        assertEquals(settings.getString(R.string.starline_support), contact!!.getStringExtra(android.provider.ContactsContract.Intents.Insert.NAME))
    }
}
