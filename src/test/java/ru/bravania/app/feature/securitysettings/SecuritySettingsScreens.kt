/*
 * Shared helpers for the security settings tests. They start SecuritySettingsFeatureActivity by
 * class name, reach its nav controller and current fragment, and tap views. They also send the app
 * to the background until the security state is locked, and find and type into the access dialog.
 * Each action helper ends with awaitMain, so the next step sees the work that the action posted.
 */
package ru.bravania.app.feature.securitysettings

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.app.feature.appsettings.R
import ru.bravania.sdk.security.domain.model.SecurityStateLocked

internal const val SECURITY_ACTIVITY = "ru.bravania.app.feature.securitysettings.SecuritySettingsFeatureActivity"
private const val ACCESS_DIALOG = "AccessDialogFragment"

/** Security settings as FeatureLauncher.launchSecuritySettings starts it. */
internal fun AppUnderTest.startSecuritySettings(): ActivityController<Activity> {
    // The activity class is loaded by name, so an unchecked cast to Class<Activity> gives
    // buildActivity a typed class.
    @Suppress("UNCHECKED_CAST")
    val controller = Robolectric.buildActivity(Class.forName(SECURITY_ACTIVITY) as Class<Activity>,
        Intent().setClassName(app, SECURITY_ACTIVITY)).setup()
    awaitMain { true }
    return controller
}

internal fun FragmentActivity.nav() =
    (supportFragmentManager.findFragmentById(R.id.nav_host_securitysettings) as NavHostFragment).navController

/**
 * The primary navigation fragment of the nav host's child manager is the screen on top. Both !!
 * fail if the host or the screen is missing.
 */
internal fun FragmentActivity.current(): Fragment =
    supportFragmentManager.findFragmentById(R.id.nav_host_securitysettings)!!.childFragmentManager.primaryNavigationFragment!!

internal fun AppUnderTest.click(activity: Activity, id: Int) {
    activity.findViewById<View>(id)!!.performClick()
    awaitMain { true }
}

/** The app goes to the background for LOCK_TIMEOUT seconds and comes back to [controller]'s activity. */
internal fun AppUnderTest.leaveAndReturn(controller: ActivityController<Activity>) {
    controller.pause().stop()
    // Moves the main looper's clock forward three seconds and runs whatever falls due, so delayed
    // lock work posted there can run.
    shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)
    // Waits until the interactor reports the locked state before the activity comes back.
    awaitMain { app.appComponent.securityInteractor.state.blockingFirst() is SecurityStateLocked }
    // restart and resume bring the stopped activity back to the front, where the access dialog is
    // expected.
    controller.restart().resume()
    awaitMain { true }
}

/**
 * Null when no fragment carries the tag, which tests use to check that nothing is asked.
 */
internal fun accessDialog(activity: Activity): DialogFragment? =
    (activity as FragmentActivity).supportFragmentManager.findFragmentByTag(ACCESS_DIALOG) as DialogFragment?

internal fun AppUnderTest.enterPin(dialog: DialogFragment, pin: String) {
    for (digit in pin) {
        // Digit buttons are looked up by the name keyBtn plus the digit in the app's package. An
        // unknown name gives 0, and the !! fails.
        val id = dialog.resources.getIdentifier("keyBtn$digit", "id", app.packageName)
        dialog.requireView().findViewById<View>(id)!!.performClick()
    }
    awaitMain { true }
}
