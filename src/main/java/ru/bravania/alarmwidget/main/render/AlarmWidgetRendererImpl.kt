/*
 * Builds and pushes the home-screen widget's RemoteViews from an ItemAlarmList. A public call
 * picks a layout by item type and draws the item through AlarmWidgetViewImpl or
 * AlarmWidgetUnavailableView. It then sets the background alpha and the updating controls, and
 * hands the views to AppWidgetManager, all as chained Completables. The layout chosen in getLayout
 * and the view class chosen in mapWidgetItem both split on ItemAlarmListImpl versus the rest, so
 * the two must change together.
 */
package ru.bravania.alarmwidget.main.render

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import android.widget.RemoteViews
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.bravania.alarmwidget.common.model.ItemAlarmList
import ru.bravania.alarmwidget.common.model.ItemAlarmListDeviceNotSelected
import ru.bravania.alarmwidget.common.model.ItemAlarmListDeviceNotSupported
import ru.bravania.alarmwidget.common.model.ItemAlarmListImpl
import ru.bravania.alarmwidget.common.model.ItemAlarmListStandaloneMode
import ru.bravania.alarmwidget.common.model.ItemAlarmListUnauthenticated
import ru.bravania.alarmwidget.main.AlarmAppWidget
import ru.bravania.alarmwidget.main.R
import ru.bravania.alarmwidget.main.widgetview.AlarmWidgetUnavailableView
import ru.bravania.alarmwidget.main.widgetview.AlarmWidgetViewImpl
import ru.bravania.lib.log.SLog

/**
 * Passed to RemoteViews.setInt, which invokes the method of this name on the target view with the
 * int argument.
 */
internal const val VIEW_ALPHA_METHOD_NAME = "setAlpha"

/**
 * Full opacity on the 0..255 scale; applyAlpha multiplies it by the item's fractional alpha.
 */
internal const val DRAWABLE_MAX_ALPHA = 255

private const val TAG = "AlarmWidgetRenderer"

/**
 * Minimum-width bounds in dp, compared with OPTION_APPWIDGET_MIN_WIDTH by isWidgetSmall.
 */
private const val TWO_CELL_SIZE = 110
private const val THREE_CELL_SIZE = 180

const val MAIN_ACTIVITY_CLASS = "ru.bravania.app.feature.device.DeviceFeatureActivity"

/**
 * Collects the widget ids bound to this package's providers. An id is kept only when its
 * provider's class name equals AlarmAppWidget's qualified name, so ids of other providers in the
 * same package are dropped. Returns an empty array when none are placed.
 */
fun Context.getAppWidgetIds(): IntArray {
    val ids = mutableListOf<Int>()
    AppWidgetManager.getInstance(this).installedProviders.forEach {
        if (it.provider.packageName == packageName) {
            val providerIds = AppWidgetManager.getInstance(this).getAppWidgetIds(it.provider)
            ids.addAll(providerIds.filter { _ ->
                it.provider.className == AlarmAppWidget::class.qualifiedName
            }.toList())
        }
    }
    return ids.toIntArray()
}

/**
 * True only for a min width in [110, 180): 150 counts as small, while 180 and 100 do not. A bundle
 * without the key yields 0, which is not small.
 */
internal val Bundle.isWidgetSmall get() = getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH) in TWO_CELL_SIZE until THREE_CELL_SIZE

internal class AlarmWidgetRendererImpl(
    private val context: Context
) : AlarmWidgetRenderer {

    /**
     * A fresh RemoteViews is built for every AlarmAppWidget id. Each id's actions are
     * appended to its own object before it is pushed. If no widget is placed, the id list is
     * empty and this completes without updating anything.
     */
    override fun render(widgetItem: ItemAlarmList, updating: Boolean): Completable =
        getRemoteViews(widgetItem)
            .flatMapObservable { _ ->
                val ids = context.getAppWidgetIds().toList()
                // Pairs new views with each id so that every id is filled and pushed in
                // turn.
                Observable.fromIterable(ids).map { getLayout(widgetItem) to it }
            }
            .flatMapCompletable { (views, appWidgetId) ->
                mapWidgetItem(views, widgetItem, appWidgetId)
                    .andThen(applyAlpha(views, widgetItem))
                    .andThen(applyUpdateStatus(views, updating))
                    .andThen(updateAppWidget(views, appWidgetId))
            }

    /**
     * Redraws a single widget id. The progress and blocking overlay are always hidden here, and
     * the update button is shown.
     */
    override fun renderCached(widgetItem: ItemAlarmList, appWidgetId: Int): Completable =
        getRemoteViews(widgetItem)
            .flatMapCompletable { remoteViews ->
                mapWidgetItem(remoteViews, widgetItem, appWidgetId)
                    .andThen(applyAlpha(remoteViews, widgetItem))
                    .andThen(applyUpdateStatus(remoteViews, false))
                    .andThen(updateAppWidget(remoteViews, appWidgetId))
            }

    /**
     * Wraps layout creation so that render and renderCached start their chain lazily, on
     * subscribe.
     */
    private fun getRemoteViews(widgetItem: ItemAlarmList): Single<RemoteViews> =
        Single.fromCallable { getLayout(widgetItem) }

    /**
     * ItemAlarmListImpl gets the full alarm layout, and every other type gets the unavailable
     * layout, which the matching branch in mapWidgetItem expects.
     */
    private fun getLayout(widgetItem: ItemAlarmList): RemoteViews {
        val layout = if (widgetItem is ItemAlarmListImpl) {
            R.layout.alarm_widget_layout
        } else {
            R.layout.alarm_widget_unavailable_layout
        }
        return RemoteViews(context.packageName, layout)
    }

    private fun mapWidgetItem(
        views: RemoteViews,
        widgetItem: ItemAlarmList,
        appWidgetId: Int
    ): Completable =
        Completable.fromAction {
            // Each subtype goes to its own render overload; only ItemAlarmListImpl needs the
            // widget id, to read that widget's size options.
            when (widgetItem) {
                is ItemAlarmListImpl ->
                    render(views, widgetItem, appWidgetId)

                is ItemAlarmListDeviceNotSelected ->
                    render(views, widgetItem)

                is ItemAlarmListDeviceNotSupported ->
                    render(views, widgetItem)

                is ItemAlarmListUnauthenticated ->
                    render(views, widgetItem)

                is ItemAlarmListStandaloneMode ->
                    render(views, widgetItem)
            }
        }

    private fun render(
        views: RemoteViews,
        widgetItem: ItemAlarmListImpl,
        appWidgetId: Int
    ) {
        // Options are read per id, so widgets of different sizes draw in their own mode.
        val options = AppWidgetManager.getInstance(context).getAppWidgetOptions(appWidgetId)
        val widgetSmall = options.isWidgetSmall
        AlarmWidgetViewImpl(context, views, appWidgetId, widgetSmall).onDraw(widgetItem)
    }

    private fun render(
        views: RemoteViews,
        widgetItem: ItemAlarmListUnauthenticated
    ) {
        val reason = context.getString(R.string.alarm_widget_unauthenticated_reason)
        AlarmWidgetUnavailableView(context, views, reason).onDraw(widgetItem)
    }

    private fun render(
        views: RemoteViews,
        widgetItem: ItemAlarmListDeviceNotSelected
    ) {
        val reason = context.getString(R.string.alarm_widget_device_not_selected_reason)
        AlarmWidgetUnavailableView(context, views, reason).onDraw(widgetItem)
    }

    private fun render(
        views: RemoteViews,
        widgetItem: ItemAlarmListDeviceNotSupported
    ) {
        val reason = context.getString(R.string.alarm_widget_device_not_supported_reason)
        val description = context.getString(R.string.alarm_widget_device_not_supported_description)
        // Only this case passes a description as well as a reason.
        AlarmWidgetUnavailableView(context, views, reason, description).onDraw(widgetItem)
    }

    private fun render(
        views: RemoteViews,
        widgetItem: ItemAlarmListStandaloneMode
    ) {
        // Standalone mode shows the alarm-load-failed message as its reason.
        val reason = context.getString(R.string.alarm_widget_alarm_load_failed)
        AlarmWidgetUnavailableView(context, views, reason).onDraw(widgetItem)
    }

    private fun applyAlpha(views: RemoteViews, item: ItemAlarmList) = Completable.fromAction {
        // Example: an alpha of 0.5 gives 127.5, which toInt truncates to 127.
        views.setInt(R.id.background, VIEW_ALPHA_METHOD_NAME, (DRAWABLE_MAX_ALPHA * item.alpha).toInt())
    }

    /**
     * While updating, the progress and the blocking overlay are shown and the update button is
     * hidden. Otherwise the update button is shown and the other two are hidden.
     */
    private fun applyUpdateStatus(views: RemoteViews, updating: Boolean) = Completable.fromAction {
        if (updating) views.show(R.id.layout_updating_progress) else views.hide(R.id.layout_updating_progress)
        if (updating) views.hide(R.id.update_button) else views.show(R.id.update_button)
        if (updating) views.show(R.id.list_blocking_layout) else views.hide(R.id.list_blocking_layout)
    }

    /**
     * Must be the last step: RemoteViews records actions, and only those added before this call
     * are sent to the widget.
     */
    private fun updateAppWidget(views: RemoteViews, appWidgetId: Int) =
        Completable.fromAction {
            SLog.w(TAG, "[updateAppWidget] id: %s", appWidgetId)
            AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views)
        }
}
