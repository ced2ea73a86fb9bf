/*
 * Follows the path from app settings to the support screen and checks its two links. The test
 * starts the settings activity by class name, clicks the onboarding item and starts the intent
 * that click produced. It then clicks the docs and chat items in turn. Each must start a view
 * intent whose data equals the address in the string resource paired with that item.
 */
package ru.bravania.app.feature.appsupport

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest

/**
 * The activity is named as a string and started through Intent.setClassName, so no class reference
 * to it is needed here.
 */
private const val APP_SETTINGS_ACTIVITY = "ru.bravania.app.feature.appsettings.AppSettingsFeatureActivity"

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppSupportFeatureTest {

    private val app = AppUnderTest()

    @Test
    fun `the support screen from app settings opens the help pages and the support chat`() {
        app.registerAndSignIn("support@example.com", "secret-42")
        val settings = app.start(Intent().setClassName(app.app, APP_SETTINGS_ACTIVITY))
        app.awaitMain { true }
        settings.findViewById<View>(ru.bravania.app.feature.appsettings.R.id.onBoardingLayout)!!.performClick()
        var intent: Intent? = null
        app.awaitMain { app.nextStartedIntent()?.also { intent = it } != null }
        // Robolectric records the started intent without opening its screen, so the test starts it
        // through app.start.
        val support = app.start(intent!!)
        app.awaitMain { support.findViewById<View>(R.id.docsLayout) != null }

        // Each pair joins a clickable item to the string resource holding the address that item
        // must open.
        for ((contact, url) in listOf(R.id.docsLayout to R.string.help_starline_url, R.id.telegramLayout to R.string.telegram_starline_url)) {
            support.findViewById<View>(contact)!!.performClick()
            var opened: Intent? = null
            app.awaitMain { app.nextStartedIntent()?.also { opened = it } != null }
            assertEquals(Intent.ACTION_VIEW, opened!!.action)
            assertEquals(Uri.parse(support.getString(url)), opened!!.data)
        }
    }
}
