/*
 * Routes widget-related broadcasts to AppWidgetKit.update. A push action refreshes every widget id
 * the context reports. Any other intent triggers a sync for one device id, labelled as
 * user-initiated or app-initiated.
 */
package ru.bravania.app.feature.widget

import android.content.Context
import android.content.Intent
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.lifecycle.android.LifecycleAsyncReceiver
import ru.bravania.widgetsync.getAppWidgetIds

class WidgetUpdateBroadcastReceiver : LifecycleAsyncReceiver() {
    companion object {
        const val ACTION_ON_PUSH_RECEIVED = "ru.bravania.app.feature.widget.ACTION_ON_PUSH_RECEIVED"
        /**
         * This value equals the receiver's fully qualified class name, not an "ACTION_" style
         * string.
         */
        const val ACTION_ON_UPDATE_FROM_USER = "ru.bravania.app.feature.widget.WidgetUpdateBroadcastReceiver"
    }

    override fun onReceive(context: Context, intent: Intent?) {
        SLog.v("WidgetUpdateBroadcastReceiver", "[onReceive] action = %s", intent?.action)
        when (intent?.action) {
            ACTION_ON_PUSH_RECEIVED -> {
                AppWidgetKit.update(ACTION_ON_PUSH_RECEIVED, appWidgetIds = context.getAppWidgetIds())
            }
            else -> {
                // -2 is used both when the extra is missing and when the intent itself is null.
                val deviceId = intent?.getLongExtra("deviceId", -2L) ?: -2L
                // Any action other than the user constant, including null, is treated as an app
                // sync.
                val sync = if (intent?.action == ACTION_ON_UPDATE_FROM_USER) "ru.bravania.widgetsync.SYNC_FROM_USER" else "ru.bravania.widgetsync.SYNC_FROM_APP"
                AppWidgetKit.update(deviceId, sync)
            }
        }
    }
}
