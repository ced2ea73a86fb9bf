package ru.bravania.app.feature.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import java.util.Arrays
import ru.bravania.lib.log.SLog
import ru.bravania.widgetrender.domain.WidgetType

/**
 * Принимает широковещательные сообщения ОС для виджетов, логирует их
 * и запрашивает синхронизацию виджетов через AppWidgetKit.
 */
abstract class BaseWidgetUpdateReceiver : AppWidgetProvider() {

    /**
     * Each subclass names the widget type it serves.
     */
    abstract val widgetType: WidgetType

    /**
     * Вызывается ОС для обновления виджетов. <br/>
     * Может прийти несколько идентификаторов виджетов одновременно. <br/>
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray?) {
        // Null ids are logged as "null" and no sync is requested; an empty array is still passed
        // on to the sync.
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        SLog.i("AppWidgetUpdateReceiver", "[onUpdate] context: %s, appWidgetManager: %s, appWidgetIds: %s", context, appWidgetManager, appWidgetIds?.run { Arrays.toString(this) })
        // Null ids are skipped here, but an empty array is still sent to the sync.
        appWidgetIds?.let {
            AppWidgetKit.update("ru.bravania.widgetsync.SYNC_FROM_OS", appWidgetIds = it)
        }
    }

    /**
     * Вызывается при изменении опций виджета, например его размера. <br/>
     */
    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle?) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        SLog.i("AppWidgetUpdateReceiver", "[onAppWidgetOptionsChanged] context: %s, appWidgetManager: %s, appWidgetId: %s, newOptions: %s", context, appWidgetManager, appWidgetId, newOptions)
        newOptions?.let {
            // Здесь я выведу все опции
            for (key in it.keySet() ?: setOf()) {
                SLog.i("AppWidgetUpdateReceiver", "[onAppWidgetOptionsChanged] key: %s, value: %s", key, it.get(key))
            }
        }
        // The sync runs even when newOptions is null, so the one widget is always redrawn after an
        // options change, such as a resize.
        AppWidgetKit.update("ru.bravania.widgetsync.SYNC_FROM_OS", appWidgetIds = intArrayOf(appWidgetId))
    }

    /**
     * Вызывается при удалении виджетов.
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        SLog.i("AppWidgetUpdateReceiver", "[onDeleted] context: %s, appWidgetIds: %s", context, Arrays.toString(appWidgetIds))
    }

    /**
     * Вызывается при удалении последнего виджета.
     */
    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        SLog.i("AppWidgetUpdateReceiver", "[onDisabled] context: %s", context)
    }

    /**
     * Вызывается когда добавлен первый виджет
     */
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        SLog.i("AppWidgetUpdateReceiver", "[onEnabled] context: %s", context)
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // AppWidgetProvider.onReceive routes the standard widget actions to the callbacks above.
        // Those callbacks therefore log before this line, and without the super call they would
        // never run.
        super.onReceive(context, intent)
        SLog.i("AppWidgetUpdateReceiver", "[onReceive] context: %s, intent = %s", context, intent)
    }

    /**
     * Вызывается при восстановлении резервной копии или переносе системы с виджетами на другое устройство
     */
    override fun onRestored(context: Context, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {
        super.onRestored(context, oldWidgetIds, newWidgetIds)
        SLog.i("AppWidgetUpdateReceiver", "[onRestored] context: %s, oldWidgetIds: %s, newWidgetIds: %s", context, oldWidgetIds, newWidgetIds)
    }

    override fun peekService(myContext: Context, service: Intent): IBinder {
        SLog.i("AppWidgetUpdateReceiver", "[peekService] myContext: %s, service: %s", myContext, service)
        return super.peekService(myContext, service)
    }
}
