/*
 * Implements DevicesFeatureNavigator on BaseFeatureNavigator, sending each request through
 * withRunningFeature, whose block receives the running feature as this and hands it to a
 * FeatureLauncher function. viewId defaults to 0 when not given.
 */
package ru.bravania.app.feature.devices.navigator

import android.content.Context
import ru.bravania.app.feature.BaseFeatureNavigator
import ru.bravania.app.navigation.FeatureLauncher
import ru.bravania.lib.log.SLog

class DevicesFeatureNavigatorImpl(context: Context, viewId: Int = 0) : BaseFeatureNavigator(context, viewId), DevicesFeatureNavigator {

    override fun navigateToAppSettings() {
        withRunningFeature(FeatureLauncher::launchAppSettings)
    }

    override fun navigateToDevice() {
        withRunningFeature {
            SLog.d(TAG, "[navigateToDevice] runningFeature: %s", this)
            // The running feature is passed as the activity, with settings, multi-SIM and
            // registered-property options all enabled.
            FeatureLauncher.launchDevice(activity = this, allowSettings = true, allowMultisim = true, allowRegisteredProperty = true)
        }
    }

    override fun navigateToWizard() {
        withRunningFeature(FeatureLauncher::launchWizard)
    }

    private companion object {
        private const val TAG: String = "DevicesFeatureNavigator"
    }
}
