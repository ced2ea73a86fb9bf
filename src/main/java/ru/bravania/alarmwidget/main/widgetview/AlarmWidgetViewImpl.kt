/*
 * Fills one widget's RemoteViews from an ItemAlarmList, with onDraw applying the device name,
 * online and BLE icons, list adapter and click handlers in turn. Name and status are set only when
 * the item is an ItemAlarmListImpl. Rows come from WidgetAdapter, which receives the small-widget
 * flag. Row clicks go to AlarmAppWidget through one broadcast template that carries the widget id.
 */
package ru.bravania.alarmwidget.main.widgetview

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RemoteViews

import kotlin.random.Random

import ru.bravania.alarmwidget.common.model.ItemAlarmList
import ru.bravania.alarmwidget.common.model.ItemAlarmListImpl
import ru.bravania.alarmwidget.main.AlarmAppWidget
import ru.bravania.alarmwidget.main.R
import ru.bravania.alarmwidget.main.clickhandler.openAppIntent
import ru.bravania.alarmwidget.main.clickhandler.pendingIntentMutableFlag
import ru.bravania.alarmwidget.main.clickhandler.startWidgetUpdateIntent
import ru.bravania.alarmwidget.main.listgeneration.WidgetAdapter

/**
 * Scheme of the per-call data URI that keeps list adapter intents distinct.
 */
private const val URI_SCHEME: String = "content"

/**
 * Extra key under which the small-widget flag is passed to WidgetAdapter.
 */
internal const val KEY_WIDGET_SMALL: String = "widgetSmall"

/**
 * Same request code for every widget; the list click PendingIntents stay separate only because
 * their intent data differs.
 */
private const val PENDING_REQUEST_INTENT = 28743

internal class AlarmWidgetViewImpl(
    private val context: Context,
    private val views: RemoteViews,
    private val appWidgetId: Int,
    private val widgetSmall: Boolean
) : AlarmWidgetView {

    override fun onDraw(widgetItem: ItemAlarmList) = with(views) {
        setDeviceName(widgetItem)
        drawOnlineStatus(widgetItem)
        initListItems(appWidgetId)
        initPendingIntents(appWidgetId)
    }

    /**
     * Показать имя устройства
     */
    private fun RemoteViews.setDeviceName(item: ItemAlarmList?) {
        (item as? ItemAlarmListImpl)?.let {
            setTextViewText(R.id.device_name, it.deviceName)
        }
    }

    /**
     * Показать online статус
     */
    private fun RemoteViews.drawOnlineStatus(item: ItemAlarmList?) {
        (item as? ItemAlarmListImpl)?.let {
            setImageViewResource(
                R.id.online_status, if (it.online) R.drawable.ic_status_online
                else R.drawable.ic_status_offline
            )
            setViewVisibility(R.id.ble_online, if (it.bleOnline) View.VISIBLE else View.GONE)
        }
    }

    /**
     * Первоначальная инициализация списка
     */
    private fun RemoteViews.initListItems(appWidgetId: Int) {
        val random = Random.nextInt()
        val intent = Intent(context, WidgetAdapter::class.java).also {
            it.putExtra(KEY_WIDGET_SMALL, widgetSmall)
            // Intent.filterEquals ignores extras, so a fresh data URI (a random number plus the
            // widget id) keeps this intent from matching an earlier one and losing a changed flag;
            // the Int sum may wrap, which only changes the text.
            it.data = Uri.fromParts(URI_SCHEME, (random + appWidgetId).toString(), null)
        }
        setRemoteAdapter(R.id.list, intent)
        // Asks the host to reload the list rows for this widget.
        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetId, R.id.list)
    }

    /**
     * Настройка обработчиков нажатий
     */
    private fun RemoteViews.initPendingIntents(appWidgetId: Int) {
        setOnClickPendingIntent(R.id.open_app_button, context.openAppIntent())
        setOnClickPendingIntent(R.id.update_button, context.startWidgetUpdateIntent())
        initListClick(appWidgetId)
    }

    /**
     * Обработчик нажатий на элементы списка
     */
    private fun RemoteViews.initListClick(appWidgetId: Int) {
        val clickIntent = Intent(context, AlarmAppWidget::class.java).apply {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            // Encoding the intent into its own data, widget id extra included, makes each widget's
            // intent differ under filterEquals, so widgets do not share one PendingIntent.
            data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
        }
        // Template whose extras are completed by each row's fill-in intent; the flag comes from
        // pendingIntentMutableFlag().
        val clickPending: PendingIntent = PendingIntent
            .getBroadcast(
                context, PENDING_REQUEST_INTENT, clickIntent,
                pendingIntentMutableFlag()
            )
        setPendingIntentTemplate(R.id.list, clickPending)
    }
}
