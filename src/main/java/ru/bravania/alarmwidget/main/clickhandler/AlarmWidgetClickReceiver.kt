package ru.bravania.alarmwidget.main.clickhandler

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import ru.bravania.alarmwidget.main.ACTION_EDIT_ALARM
import ru.bravania.alarmwidget.main.ACTION_NEW_ALARM
import ru.bravania.alarmwidget.main.ACTION_UPDATE_WIDGET
import ru.bravania.alarmwidget.main.AlarmWidgetKit
import ru.bravania.lib.log.SLog

private const val TAG = "AlarmWidgetClickReceiver"

private const val ALARM_WIDGET_FEATURE_ACTIVITY =
    "ru.bravania.alarmwidget.configuration.AlarmWidgetFeatureActivity"

/**
 * Handles the clicks AlarmAppWidget relays: an alarm row or the add row opens the alarm screen for
 * the row's device (its id and name extras passed on), the update button updates the widgets.
 */
class AlarmWidgetClickReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        SLog.v(TAG, "[onReceive] action: %s", intent.action)
        when (intent.action) {
            ACTION_EDIT_ALARM, ACTION_NEW_ALARM -> context.startActivity(
                Intent().setClassName(context, ALARM_WIDGET_FEATURE_ACTIVITY).apply {
                    action = intent.action
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.extras?.let { putExtras(it) }
                }
            )
            ACTION_UPDATE_WIDGET -> AlarmWidgetKit.update()
        }
    }
}
