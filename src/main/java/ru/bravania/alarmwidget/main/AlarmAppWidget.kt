/*
 * Receives widget broadcasts from the system, sends the edit, new-alarm and update actions on to
 * AlarmWidgetClickReceiver, and drives AlarmWidgetKit. onUpdate asks the kit to update, an options
 * change re-renders one widget from the cache, and deleting the last widget cancels the
 * long-pending worker. The other lifecycle callbacks only log.
 */
package ru.bravania.alarmwidget.main

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import ru.bravania.alarmwidget.main.clickhandler.AlarmWidgetClickReceiver
import ru.bravania.alarmwidget.main.render.getAppWidgetIds
import ru.bravania.lib.log.SLog

private const val TAG = "AlarmAppWidget"

/**
 * onReceive checks the action against these strings and re-sends a matching intent to the click
 * receiver.
 */
const val ACTION_EDIT_ALARM = "ru.bravania.app.feature.alarmwidget.ACTION_WIDGET_EDIT_ALARM"
const val ACTION_NEW_ALARM = "ru.bravania.app.feature.alarmwidget.ACTION_WIDGET_NEW_ALARM"
const val ACTION_UPDATE_WIDGET = "ru.bravania.app.feature.alarmwidget.ACTION_WIDGET_UPDATE"

class AlarmAppWidget : AppWidgetProvider() {

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray?
    ) {
        SLog.i(
            TAG,
            "[onUpdate] context: %s appWidgetManager: %s appWidgetIds: %s",
            context,
            appWidgetManager,
            appWidgetIds?.contentToString()
        )
        // The kit updates before the base call runs; the ids passed in are only logged and are not
        // given to AlarmWidgetKit.update.
        AlarmWidgetKit.update()
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    override fun onReceive(context: Context, intent: Intent) {
        SLog.v(TAG, "[onReceive] intent: %s", intent)
        when (intent.action) {
            ACTION_NEW_ALARM,
            ACTION_EDIT_ALARM,
            ACTION_UPDATE_WIDGET -> {
                // An explicit intent to the receiver class keeps the original action and copies
                // any extras; when there are no extras, nothing is added.
                val newIntent = Intent(context, AlarmWidgetClickReceiver::class.java).apply {
                    action = intent.action
                    intent.extras?.let { putExtras(it) }
                }
                context.sendBroadcast(newIntent)
            }
        }
        // The base call still runs for every intent, so the standard widget broadcasts still reach
        // onUpdate, onDeleted and the other callbacks.
        super.onReceive(context, intent)
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        SLog.v(TAG, "[onEnabled] context: %s", context)
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        SLog.v(TAG, "[onDisabled] context: %s", context)
    }

    override fun onRestored(
        context: Context?,
        oldWidgetIds: IntArray?,
        newWidgetIds: IntArray?
    ) {
        super.onRestored(context, oldWidgetIds, newWidgetIds)
        SLog.v(
            TAG,
            "[onRestored] context: %s, oldWidgetIds: %s, newWidgetIds: %s",
            context,
            oldWidgetIds,
            newWidgetIds
        )
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        SLog.v(TAG, "[onDeleted] context: %s, appWidgetIds: %s", context, appWidgetIds)
        // Looks up the widget ids that remain after this deletion. Only an empty array cancels the
        // worker; a null array leaves it scheduled.
        if (context != null) {
            val widgetIds = context.getAppWidgetIds()
            if (widgetIds != null && widgetIds.isEmpty()) {
                AlarmWidgetKit.cancelInfinitePendingWorker()
            }
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        SLog.v(
            TAG,
            "[onAppWidgetOptionsChanged] context: %s, appWidgetManager: %s, appWidgetId: %s, newOptions: %s",
            context,
            appWidgetManager,
            appWidgetId,
            newOptions
        )
        // Re-renders only the widget whose options changed, using cached data.
        AlarmWidgetKit.renderFromCache(appWidgetId)
    }
}
