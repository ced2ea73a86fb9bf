/*
 * Supplies a RemoteViews for each row of the widget's collection. onDataSetChanged loads the alarm
 * list synchronously through a lazily built Dagger component and stores it. getCount and getViewAt
 * read only that stored list, so there are no rows before the first load. Alarm rows and the
 * trailing add-new row use different layouts. Each row gets a fill-in click intent with the list's
 * device id and name. Every list state other than ItemAlarmListImpl yields no rows.
 */
package ru.bravania.alarmwidget.main.listgeneration

import android.content.Context
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import ru.bravania.alarmwidget.common.model.ItemAlarmAddNew
import ru.bravania.alarmwidget.common.model.ItemAlarmImpl
import ru.bravania.alarmwidget.common.model.ItemAlarmList
import ru.bravania.alarmwidget.common.model.ItemAlarmListImpl
import ru.bravania.alarmwidget.main.R
import ru.bravania.alarmwidget.main.clickhandler.setWidgetItemAddNewClickIntent
import ru.bravania.alarmwidget.main.clickhandler.setWidgetItemClickIntent
import ru.bravania.alarmwidget.main.render.setAlarmData
import ru.bravania.alarmwidget.main.sync.di.AlarmWidgetSyncComponent
import ru.bravania.alarmwidget.main.sync.di.DaggerAlarmWidgetSyncComponent
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.SdkManager

private const val TAG = "AlarmListFactory"
private const val VIEW_TYPE_COUNT = 2

class AlarmListFactory(private val context: Context, private val widgetSmall: Boolean) :
    RemoteViewsService.RemoteViewsFactory {

    /**
     * The component is built on first use, which is the first onDataSetChanged, not at
     * construction.
     */
    private val featureComponent: AlarmWidgetSyncComponent by lazy {
        DaggerAlarmWidgetSyncComponent.builder()
            .sdkComponent(SdkManager.sdkComponent)
            .context(context)
            .build()
    }

    // Data
    private var alarmList: ItemAlarmList? = null

    override fun onCreate() = Unit

    override fun onDestroy() = Unit

    /**
     * blockingGet waits for the Rx result and rethrows its error. RemoteViewsFactory allows
     * synchronous work in this callback.
     */
    override fun onDataSetChanged() {
        val data = featureComponent.alarmWidgetInteractor.getAlarmList().map {
            return@map it.mapToView()
        }.blockingGet()
        alarmList = data
        SLog.v(TAG, "[onDataSetChanged] data: %s", data)
    }

    /**
     * Null before the first load, and every non-list state, count as zero rows.
     */
    override fun getCount(): Int = alarmList.let {
        if (it is ItemAlarmListImpl) it.list?.size ?: 0 else 0
    }

    override fun getViewAt(position: Int): RemoteViews? {
        val list = alarmList
        if (list !is ItemAlarmListImpl) return null
        // A position past the end gives null, which falls to the else branch, so no view is
        // returned.
        val alarm = list.list.getOrNull(position)
        return when (alarm) {
            is ItemAlarmImpl -> {
                // widgetSmall is fixed per factory, so only one alarm-row layout is used per
                // instance.
                val views = createRemoteViews(
                    if (widgetSmall) R.layout.alarm_widget_item_small_layout else R.layout.alarm_widget_item_layout
                )
                views.setAlarmData(context, alarm, widgetSmall)
                views.setWidgetItemClickIntent(list.deviceId, list.deviceName)
                views
            }
            is ItemAlarmAddNew -> {
                val views = createRemoteViews(R.layout.widget_item_add_new_layout)
                views.setWidgetItemAddNewClickIntent(list.deviceId, list.deviceName)
                views
            }
            else -> null
        }
    }

    override fun getLoadingView(): RemoteViews? = null

    /**
     * At most two layouts are in use per factory: one alarm-row layout (chosen by widgetSmall)
     * plus the add-new layout.
     */
    override fun getViewTypeCount(): Int = VIEW_TYPE_COUNT

    /**
     * Ids are positions, so they follow the list order produced by the mapper.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun hasStableIds(): Boolean = true

    private fun createRemoteViews(layoutId: Int): RemoteViews = RemoteViews(context.packageName, layoutId)
}
