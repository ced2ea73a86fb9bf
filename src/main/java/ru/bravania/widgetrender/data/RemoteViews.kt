/*
 * Builds the PendingIntents for the widget's fixed buttons: open the app, update, pick a device,
 * pick a command and reconfigure. Target classes are looked up by name at runtime through
 * Class.forName. The per-widget intents use appWidgetId times a request-code constant; for
 * example, widget 3 with a constant of 7 gets 21. Each widget thus keeps its own PendingIntent,
 * and FLAG_UPDATE_CURRENT keeps its extras current.
 */
package ru.bravania.widgetrender.data

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import ru.bravania.widgetrender.domain.PENDING_REQUEST_COMMAND_SELECT
import ru.bravania.widgetrender.domain.PENDING_REQUEST_DEVICE_SELECT
import ru.bravania.widgetrender.domain.PENDING_REQUEST_OPEN_APP
import ru.bravania.widgetrender.domain.PENDING_REQUEST_UPDATE_WIDGET
import ru.bravania.widgetrender.domain.PENDING_REQUEST_WIDGET_CONFIG

/**
 * Prefers the package's leanback launch intent. getLeanbackLaunchIntentForPackage returns null
 * when there is none, and a launcher-style intent for the device activity is used instead. With
 * one request code and no FLAG_UPDATE_CURRENT, an existing PendingIntent is reused as it is.
 */
fun Context.openAppIntent(): PendingIntent {
    val intent = packageManager.getLeanbackLaunchIntentForPackage(this.packageName)
        ?: Intent(this, Class.forName("ru.bravania.app.feature.device.DeviceFeatureActivity")).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            action = Intent.ACTION_MAIN
            addCategory(Intent.CATEGORY_LAUNCHER)
        }

    return PendingIntent.getActivity(
        this,
        PENDING_REQUEST_OPEN_APP,
        intent,
        defaultPendingIntentFlag()
    )

}

fun Context.updateWidgetIntent(appWidgetId: Int, deviceId: Long? = null): PendingIntent =
    PendingIntent.getBroadcast(
        this,
        appWidgetId * PENDING_REQUEST_UPDATE_WIDGET,
        Intent(
            this,
            Class.forName("ru.bravania.app.feature.widget.WidgetUpdateBroadcastReceiver")
        ).apply {
            action = "ru.bravania.app.feature.widget.WidgetUpdateBroadcastReceiver"
            putExtra("deviceId", deviceId)
        },
        updateCurrentPendingIntentFlag()
    )

fun Context.selectDeviceIntent(appWidgetId: Int): PendingIntent =
    PendingIntent.getActivity(
        this,
        appWidgetId * PENDING_REQUEST_DEVICE_SELECT,
        Intent(
            this,
            Class.forName("ru.bravania.app.feature.widgetconfig.deviceselect.DeviceSelectActivity")
        ).apply {
            putExtra(
                "appWidgetId",
                appWidgetId
            )
        },
        updateCurrentPendingIntentFlag()
    )

/**
 * Carries both the widget id and the device id. The request code depends only on the widget, so
 * FLAG_UPDATE_CURRENT replaces the device id when the widget shows another device.
 */
fun Context.selectCommandIntent(appWidgetId: Int, deviceId: Long): PendingIntent =
    PendingIntent.getActivity(
        this,
        appWidgetId * PENDING_REQUEST_COMMAND_SELECT,
        Intent(
            this,
            Class.forName("ru.bravania.app.feature.widgetconfig.commandselect.CommandSelectActivity")
        ).apply {
            putExtra("appWidgetId", appWidgetId)
            putExtra("deviceId", deviceId)
        },
        updateCurrentPendingIntentFlag()
    )

/**
 * Opens configuration in reconfigure mode for an existing widget, passing its id under the
 * standard AppWidgetManager key.
 */
fun Context.configWidgetIntent(appWidgetId: Int): PendingIntent =
    PendingIntent.getActivity(
        this,
        appWidgetId * PENDING_REQUEST_WIDGET_CONFIG,
        Intent(
            this,
            Class.forName("ru.bravania.app.feature.widgetconfig.WidgetConfigFeatureActivity")
        ).apply {
            putExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                appWidgetId
            )
            putExtra(
                "ru.bravania.app.feature.widgetconfig.ConfigMode",
                "ru.bravania.app.feature.widgetconfig.ReconfigureMode"
            )
        },
        updateCurrentPendingIntentFlag()
    )
