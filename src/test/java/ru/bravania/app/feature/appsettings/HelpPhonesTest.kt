package ru.bravania.app.feature.appsettings

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.app.navigation.FeatureDestination
import ru.bravania.sdk.wizard.domain.model.InputStateCompleted
import ru.bravania.sdk.wizard.domain.model.InputStateFailed
import ru.bravania.sdk.wizard.domain.model.NodeActivationCodeInput
import java.util.concurrent.TimeUnit

private const val APP_SETTINGS_ACTIVITY = "ru.bravania.app.feature.appsettings.AppSettingsFeatureActivity"

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HelpPhonesTest {

    private val app = AppUnderTest()

    /** App settings as FeatureLauncher.launchAppSettings starts it, on the screen that [entry] opens. */
    private fun open(entry: Int, screen: Int): FragmentActivity {
        @Suppress("UNCHECKED_CAST")
        val settings = Robolectric.buildActivity(Class.forName(APP_SETTINGS_ACTIVITY) as Class<Activity>,
            Intent().setClassName(app.app, APP_SETTINGS_ACTIVITY)
                .putExtra(FeatureDestination.NAME, FeatureDestination.AppSettings.ROOT as Parcelable)).setup().get() as FragmentActivity
        val nav = (settings.supportFragmentManager.findFragmentById(R.id.nav_host_appsettings) as NavHostFragment).navController
        app.awaitMain { true }
        settings.findViewById<View>(entry)!!.performClick()
        app.awaitMain { nav.currentDestination?.id == screen }
        app.awaitMain { true }
        return settings
    }

    @Test
    fun `the support screen's contacts call the support phone and save it as a contact`() {
        app.registerAndSignIn("support@example.com", "secret-42")
        // A phone app that takes tel: links, as a phone has.
        val dialer = android.content.ComponentName("com.example.dialer", "com.example.dialer.Dialer")
        shadowOf(app.app.packageManager).addActivityIfNotPresent(dialer)
        shadowOf(app.app.packageManager).addIntentFilterForActivity(dialer,
            android.content.IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("tel") })
        val settings = open(R.id.helpLayout, R.id.helpFragment)
        val phone = settings.findViewById<android.widget.TextView>(R.id.supportPhone)!!.text.toString()

        settings.findViewById<View>(R.id.supportLayout)!!.performClick()
        var call: Intent? = null
        app.awaitMain { app.nextStartedIntent()?.also { call = it } != null }
        assertEquals(Intent.ACTION_VIEW, call!!.action)
        assertEquals("tel", call!!.data!!.scheme)
        assertEquals(phone.filter { it.isDigit() }, call!!.data!!.schemeSpecificPart.filter { it.isDigit() })

        settings.findViewById<View>(R.id.supportMoreImage)!!.performClick()
        // The item's menu: its one entry saves the phone as a contact.
        app.awaitMain { shadowOf(app.app).latestPopupWindow?.isShowing == true }
        val entries = shadowOf(app.app).latestPopupWindow!!.contentView.let { it as? android.widget.ListView ?: (it as android.view.ViewGroup).getChildAt(0) as android.widget.ListView }
        app.awaitMain { entries.adapter?.count == 1 }
        entries.performItemClick(null, 0, 0)
        var contact: Intent? = null
        app.awaitMain { app.nextStartedIntent()?.also { contact = it } != null }
        assertEquals(android.provider.ContactsContract.Intents.Insert.ACTION, contact!!.action)
        assertEquals(phone, contact!!.getStringExtra(android.provider.ContactsContract.Intents.Insert.PHONE))
        assertEquals(settings.getString(R.string.starline_support), contact!!.getStringExtra(android.provider.ContactsContract.Intents.Insert.NAME))
    }
}
