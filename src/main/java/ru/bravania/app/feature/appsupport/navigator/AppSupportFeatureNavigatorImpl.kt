/*
 * Runs the feature's navigation on the NavController reached through withNavController. The
 * reserve channel is opened only from the app-support screen, and other start points are logged as
 * errors.
 */
package ru.bravania.app.feature.appsupport.navigator

import android.content.Context

import ru.bravania.app.feature.BaseFeatureNavigator
import ru.bravania.app.feature.appsupport.R
import ru.bravania.app.feature.appsupport.main.AppSupportFragmentDirections
import ru.bravania.lib.log.SLog

private const val TAG_L = "AppSupportFeatureNavigator"

class AppSupportFeatureNavigatorImpl(context: Context, viewId: Int) : BaseFeatureNavigator(context, viewId),
    AppSupportFeatureNavigator {
    override fun navigateToReserveChannel() {
        withNavController {
            // A null current destination matches no id, so it falls into the else branch.
            when (currentDestination?.id) {
                R.id.appSupportFragment -> {
                    val directions = AppSupportFragmentDirections.actionAppSupportFragmentToReserveChannelFragment()
                    // navigate runs only when exists(directions) is true. Otherwise, the current
                    // destination is logged instead.
                    if (exists(directions)) navigate(directions)
                    else SLog.e(TAG_L, "[navigateToReserveChannel] unexpected current destination: %s", currentDestination)
                }
                else -> {
                    report(SLog, "[AppSupportFeatureNavigator.navigateToReserveChannel] unexpected destination: $currentDestination")
                }
            }
        }
    }

    override fun navigateUp() {
        // Inside withNavController, this navigateUp resolves to the controller's method rather
        // than recursing.
        withNavController { navigateUp() }
    }
}

// Reports a navigation state that should not occur.
internal fun report(log: SLog, message: String) {
    SLog.e(TAG_L, "%s", message)
}
