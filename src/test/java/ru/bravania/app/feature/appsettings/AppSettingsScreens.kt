/*
 * Opens app settings the way the app's launcher does: startAppSettings builds the activity by
 * class name with the root destination as extra, and openAppSettings then taps one entry and waits
 * until the NavController stands at the expected screen.
 */
package ru.bravania.app.feature.appsettings

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.Robolectric
import ru.bravania.app.AppUnderTest
import ru.bravania.app.navigation.FeatureDestination

internal const val APP_SETTINGS_ACTIVITY = "ru.bravania.app.feature.appsettings.AppSettingsFeatureActivity"

/** App settings as FeatureLauncher.launchAppSettings starts it, on its first screen. */
internal fun AppUnderTest.startAppSettings(): FragmentActivity {
    // The activity class is loaded by name, so the cast to Class<Activity> is unchecked.
    @Suppress("UNCHECKED_CAST")
    val settings = Robolectric.buildActivity(Class.forName(APP_SETTINGS_ACTIVITY) as Class<Activity>,
        Intent().setClassName(app, APP_SETTINGS_ACTIVITY)
            .putExtra(FeatureDestination.NAME, FeatureDestination.AppSettings.ROOT as Parcelable)).setup().get() as FragmentActivity
    awaitMain { true }
    return settings
}

internal val FragmentActivity.appSettingsNav: NavController
    get() = (supportFragmentManager.findFragmentById(R.id.nav_host_appsettings) as NavHostFragment).navController

/** App settings as FeatureLauncher.launchAppSettings starts it, on the screen that [entry] opens. */
internal fun AppUnderTest.openAppSettings(entry: Int, screen: Int): FragmentActivity {
    val settings = startAppSettings()
    settings.findViewById<View>(entry)!!.performClick()
    awaitMain { settings.appSettingsNav.currentDestination?.id == screen }
    // A second wait after the destination matches, so the new screen gets a main-thread pass
    // before callers use it.
    awaitMain { true }
    return settings
}
