/*
 * Moves through the security settings screens by checking the current destination before firing
 * each directions object. Each forward step requires one source screen: security, then app access,
 * then lock type. If the app is on any other screen, it reports through SLog.report and does not
 * navigate. Otherwise it navigates only when the navigator's exists check accepts the directions,
 * and logs an error if not. All calls run inside withNavController from BaseFeatureNavigator,
 * whose receiver supplies currentDestination, navigate and navigateUp.
 */
package ru.bravania.app.feature.securitysettings.navigator

import android.content.Context
import com.mazda.ru.appsettings.R
import ru.bravania.app.feature.BaseFeatureNavigator
import ru.bravania.app.feature.securitysettings.access.AppAccessFragmentDirections
import ru.bravania.app.feature.securitysettings.access.LockTypeFragmentDirections
import ru.bravania.app.feature.securitysettings.access.deprecated.AppSecurityFragmentDirections
import ru.bravania.lib.log.SLog

class SecuritySettingsFeatureNavigatorImpl(
    context: Context,
    viewId: Int
) : BaseFeatureNavigator(context, viewId), SecuritySettingsFeatureNavigator {

    override fun navigateToAppAccess() = withNavController {
        // Guards against firing an action from a screen that doesn't own it, since the Navigation
        // library throws when the current destination can't resolve the action; a null destination
        // also fails this check.
        if (currentDestination?.id != R.id.securityFragment) {
            SLog.report("[SecuritySettingsFeatureNavigatorImpl.navigateToAppAccess] unexpected destination: $currentDestination")
            return@withNavController
        }

        // The qualified this selects the navigator's exists rather than a receiver member; if
        // exists rejects the directions, takeIf yields null and the elvis branch logs instead of
        // navigating.
        AppSecurityFragmentDirections.actionSecurityFragmentToAppAccessFragment()
            .takeIf { this@SecuritySettingsFeatureNavigatorImpl.exists(it) }
            ?.let { navigate(it) }
            ?: run {
                SLog.e(
                    "SecuritySettingsFeatureNavigatorImpl",
                    "[navigateToAppAccess] unexpected current destination: %s",
                    currentDestination
                )
            }
    }

    override fun navigateToLockType() = withNavController {
        // Same two-stage pattern: the destination guard reports and returns early, and only then
        // does the exists check decide between navigate and the error log.
        if (currentDestination?.id != R.id.appAccessFragment) {
            SLog.report("[SecuritySettingsFeatureNavigatorImpl.navigateToLockType] unexpected destination: $currentDestination")
            return@withNavController
        }

        AppAccessFragmentDirections.actionAppAccessFragmentToLockTypeFragment()
            .takeIf { this@SecuritySettingsFeatureNavigatorImpl.exists(it) }
            ?.let { navigate(it) }
            ?: run {
                SLog.e(
                    "SecuritySettingsFeatureNavigatorImpl",
                    "[navigateToLockType] unexpected current destination: %s",
                    currentDestination
                )
            }
    }

    override fun navigateToPinCreation() = withNavController {
        // PIN and pattern creation both start from the lock type screen and differ only in the
        // action they fire.
        if (currentDestination?.id != R.id.lockTypeFragment) {
            SLog.report("[SecuritySettingsFeatureNavigatorImpl.navigateToPinCreation] unexpected destination: $currentDestination")
            return@withNavController
        }

        LockTypeFragmentDirections.actionLockTypeFragmentToSetPinFragment()
            .takeIf { this@SecuritySettingsFeatureNavigatorImpl.exists(it) }
            ?.let { navigate(it) }
            ?: run {
                SLog.e(
                    "SecuritySettingsFeatureNavigatorImpl",
                    "[navigateToPinCreation] unexpected current destination: %s",
                    currentDestination
                )
            }
    }

    override fun navigateToPatternCreation() = withNavController {
        if (currentDestination?.id != R.id.lockTypeFragment) {
            SLog.report("[SecuritySettingsFeatureNavigatorImpl.navigateToPatternCreation] unexpected destination: $currentDestination")
            return@withNavController
        }

        LockTypeFragmentDirections.actionLockTypeFragmentToSetPatternLockFragment()
            .takeIf { this@SecuritySettingsFeatureNavigatorImpl.exists(it) }
            ?.let { navigate(it) }
            ?: run {
                SLog.e(
                    "SecuritySettingsFeatureNavigatorImpl",
                    "[navigateToPatternCreation] unexpected current destination: %s",
                    currentDestination
                )
            }
    }

    /**
     * Inside the lambda, this is the withNavController receiver, so the call goes to its
     * navigateUp instead of recursing into this method.
     */
    override fun navigateUp() = withNavController {
        this.navigateUp()
    }
}
