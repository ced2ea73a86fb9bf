package ru.bravania.alarmwidget.main.widgetview

import android.content.Context
import android.widget.RemoteViews
import ru.bravania.alarmwidget.common.model.ItemAlarmList
import ru.bravania.alarmwidget.main.R
import ru.bravania.alarmwidget.main.clickhandler.openAppIntent
import ru.bravania.alarmwidget.main.clickhandler.startWidgetUpdateIntent

/**
 * Writes one alarm widget state into RemoteViews.
 */
interface AlarmWidgetView {
    fun onDraw(widgetItem: ItemAlarmList)
}

/**
 * A state without alarms to show: the reason, an optional description and the open-app and update
 * buttons.
 */
internal class AlarmWidgetUnavailableView(
    private val context: Context,
    private val views: RemoteViews,
    private val reason: String,
    private val description: String = ""
) : AlarmWidgetView {

    override fun onDraw(widgetItem: ItemAlarmList) = with(views) {
        setTextViewText(R.id.reason, reason)
        setTextViewText(R.id.description, description)
        setOnClickPendingIntent(R.id.open_app_button, context.openAppIntent())
        setOnClickPendingIntent(R.id.update_button, context.startWidgetUpdateIntent())
    }
}
