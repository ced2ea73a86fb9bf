/*
 * Implements the widget configuration navigation contract on top of BaseFeatureNavigator, which
 * receives the context and the host view id. Each method body runs inside withNavController with
 * the NavController as its receiver.
 */
package ru.bravania.app.feature.widgetconfig.navigator

import android.content.Context
import androidx.annotation.IdRes
import ru.bravania.app.feature.BaseFeatureNavigator
import ru.bravania.app.feature.widgetconfig.R
import ru.bravania.app.feature.widgetconfig.main.WidgetSettingsFragmentDirections
import ru.bravania.lib.log.SLog

internal class WidgetConfigFeatureNavigatorImpl(
    context: Context,
    @IdRes hostNavControllerViewId: Int
) : BaseFeatureNavigator(context, hostNavControllerViewId), WidgetConfigFeatureNavigator {

    override fun navigateToCommandSettings() = withNavController { val navController = this
        // The action is only fired from the widget settings destination. From any other
        // destination the call does nothing, so a repeated or late call does not attempt an
        // invalid transition.
        if (navController.currentDestination?.id == R.id.widgetSettingsFragment) {
            val action =
                WidgetSettingsFragmentDirections.actionWidgetSettingsFragmentToCommandSettingsFragment()
            // When exists() is false, no navigation happens and the current destination is
            // reported through SLog instead of throwing.
            if (action.exists()) {
                navController.navigate(action)
            } else {
                SLog.report(
                    "[WidgetConfigFeatureNavigator.navigateToCommandSettings] unexpected destination: ${navController.currentDestination}"
                )
            }
        }
    }

    override fun navigateUp() = withNavController { val navController = this
        navController.navigateUp()
    }
}
