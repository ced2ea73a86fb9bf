/*
 * Logs every broadcast it receives. When the intent's action equals this class's ACTION constant,
 * it uses the receiver's context to open app settings at the APP_SECURITY destination through
 * FeatureLauncher.
 */
package ru.bravania.app.widget

import android.content.Context
import android.content.Intent

import ru.bravania.app.navigation.FeatureDestination
import ru.bravania.app.navigation.FeatureLauncher
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.lifecycle.android.LifecycleAsyncReceiver

class WidgetSettingsBroadcastReceiver : LifecycleAsyncReceiver() {

    companion object {
        const val ACTION = "ru.bravania.app.widget.WidgetSettingsBroadcastReceiver"
    }

    override fun onReceive(context: Context, intent: Intent?) {
        SLog.v("WidgetSettingsBroadcastReceiver", "[onReceive] action = %s", intent?.action)
        // A null intent, or any other action, matches no branch, so nothing more happens after the
        // log line.
        when (intent?.action) {
            ACTION -> {
                FeatureLauncher.launchAppSettings(context, FeatureDestination.AppSettings.APP_SECURITY)
            }
        }
    }
}
