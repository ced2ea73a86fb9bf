/*
 * Fills a RemoteViews with a fixed reason and description text for one widget id, wires its update
 * and open-app buttons, hides the action container and stamps the current time. onDraw is the only
 * entry point and always runs the button and time setup before writing the two texts. Both texts
 * default to empty when not passed.
 */
package ru.bravania.widgetrender.data

import android.content.Context
import android.view.View
import android.widget.RemoteViews
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import ru.bravania.sdk.widget.domain.model.DeviceNotSelectedWidgetItem
import ru.bravania.sdk.widget.domain.model.WidgetItem
import ru.bravania.widgetrender.domain.WidgetType
import ru.bravania.widgetrender.domain.WidgetView
import ru.bravania.widgetrender.domain.isSmall
import ru.bravania.widgetsync.R

class WidgetUnavailableView(private val context: Context,
                            private val views: RemoteViews,
                            private val appWidgetId: Int,
                            private val primaryText: String = "",
                            private val secondaryText: String = "",
                            private val type: WidgetType
) : WidgetView {

    /**
     * Formats the refresh stamp as 24-hour hours and minutes, e.g. 14:05, using the default locale
     * captured when the view is built.
     */
    private val updateTimeFormat: SimpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    @Throws(ClassNotFoundException::class)
    override fun onDraw(widgetItem: WidgetItem) {
        with(views) {
            initUpdateViews(widgetItem)
            setTextViewText(R.id.reason, primaryText)
            setTextViewText(R.id.description, secondaryText)
        }
    }

    @Throws(ClassNotFoundException::class)
    private fun RemoteViews.initUpdateViews(widgetItem: WidgetItem) {
        // The update intent is built from this appWidgetId, so each widget instance gets its own
        // target.
        setOnClickPendingIntent(R.id.update_button, context.updateWidgetIntent(appWidgetId))
        setOnClickPendingIntent(R.id.open_app_button, context.openAppIntent())
        // The action container is always hidden in this state, whatever the widget type.
        setViewVisibility(R.id.action_container, View.GONE)
        // The stamp records when drawing happened, not when any data was fetched.
        setTextViewText(
            R.id.update_time,
            updateTimeFormat.format(Calendar.getInstance().time)
        )
    }

    /**
     * Yields GONE only if the item is a DeviceNotSelectedWidgetItem that can select another device
     * and the type is small; any other case is VISIBLE.
     */
    private fun selectDeviceTextVisibility(widgetItem: WidgetItem) =
        if (widgetItem is DeviceNotSelectedWidgetItem && widgetItem.canSelectOtherDevice && type.isSmall()) View.GONE
        else View.VISIBLE

}
