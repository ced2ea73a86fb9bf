/*
 * Maps an advice type to the screen it opens: SETUP_ACCESS launches the app settings at the
 * security destination using the held context, and any other type only logs a warning.
 */
package ru.bravania.app.inapppopup.advice

import android.content.Context
import ru.bravania.app.inapppopup.advice.model.AdviceType
import ru.bravania.app.navigation.FeatureDestination
import ru.bravania.app.navigation.FeatureLauncher
import ru.bravania.lib.log.SLog

internal class AdviceActionSelectorImpl(private val context: Context) : AdviceActionSelector {

    override fun selectAction(type: AdviceType) {
        // A new advice type falls into the else branch and does nothing but log until it gets its
        // own case here.
        when (type) {
            AdviceType.SETUP_ACCESS -> FeatureLauncher.launchAppSettings(
                context,
                FeatureDestination.AppSettings.APP_SECURITY
            )
            else -> SLog.w(TAG, "[selectAction] no action")
        }
    }

    private companion object {
        private const val TAG = "AdviceActionSelector"
    }
}
