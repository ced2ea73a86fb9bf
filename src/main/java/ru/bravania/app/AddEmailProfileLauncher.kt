/*
 * Launches the profile feature at its add-email destination from the held activity whenever this
 * no-argument function is called.
 */
package ru.bravania.app

import android.app.Activity
import ru.bravania.app.navigation.FeatureDestination
import ru.bravania.app.navigation.FeatureLauncher

internal class AddEmailProfileLauncher(
    private val activity: Activity,
) : () -> Unit {

    override fun invoke() {
        FeatureLauncher.launchProfile(activity, FeatureDestination.Profile.ADD_EMAIL)
    }
}
