/*
 * Handles the broadcast sent when a status item on the widget is tapped. It reads back the
 * RemoteViews that DeviceWidgetView put in the intent, then saves in the cache which item of a
 * pair is shown and which is hidden. Next it flips the two layouts on those same views and pushes
 * them with AppWidgetManager, without a full render. Each handled action swaps one pair, SIM 1
 * with SIM 2 or cabin with engine temperature; any other action falls through and does nothing.
 */
package ru.bravania.widgetrender.data

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.view.View
import android.widget.RemoteViews

import androidx.annotation.IdRes

import io.reactivex.CompletableSource
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers

import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.reactive.Disposables
import ru.bravania.sdk.SdkManager
import ru.bravania.sdk.widget.domain.model.StatusItemType
import ru.bravania.widgetrender.DaggerWidgetRenderComponent
import ru.bravania.widgetrender.utils.ImageLoaderImpl
import ru.bravania.widgetsync.R
import ru.bravania.widgetsync.domain.WidgetCacheManager

class RemoteViewsUpdateBroadcastReceiver : BroadcastReceiver() {

    companion object {
        /**
         * These two keys must match the strings DeviceWidgetView uses when it puts the extras.
         */
        const val EXTRA_REMOTE_VIEWS = "remoteViews"
        const val EXTRA_APPWIDGET_ID = "appWidgetId"
        const val ON_SIM_1_ICON_CLICK = "ru.bravania.app.widgetsync.data.ON_SIM_1_ICON_CLICK"
        const val ON_SIM_2_ICON_CLICK = "ru.bravania.app.widgetsync.data.ON_SIM_2_ICON_CLICK"
        const val ON_ENGINE_TEMP_ICON_CLICK =
            "ru.bravania.app.widgetsync.data.ON_ENGINE_TEMP_ICON_CLICK"
        const val ON_CABIN_TEMP_ICON_CLICK =
            "ru.bravania.app.widgetsync.data.ON_CABIN_TEMP_ICON_CLICK"
        const val ON_BATTERY_ICON_CLICK = "ru.bravania.app.widgetsync.data.ON_BATTERY_ICON_CLICK"
    }

    /**
     * Holds the visibility update under ID_SET_STATUS_VISIBILITY until its chain completes.
     */
    private val disposables = Disposables()

    /**
     * A null context skips all work. The component is built anew for each broadcast, so its scoped
     * cache manager is separate from the worker's.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context != null) {
            SLog.v(TAG, "[onReceive] action = %s", intent?.action)

            val widgetComponent = DaggerWidgetRenderComponent.builder()
                .scheduler(AndroidSchedulers.mainThread())
                .sdkComponent(SdkManager.sdkComponent)
                .imageLoader(ImageLoaderImpl())
                .context(context)
                .build()

            // The class-typed getParcelableExtra needs API 33; older versions use the deprecated
            // form. A missing extra gives null, and setItemVisibility then leaves everything
            // unchanged.
            val remoteViews: RemoteViews? = if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.getParcelableExtra(
                    EXTRA_REMOTE_VIEWS,
                    RemoteViews::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                intent?.getParcelableExtra(EXTRA_REMOTE_VIEWS)
            }

            // Runs after the component is built and the views are read, so a null intent throws
            // IllegalStateException only here.
            checkNotNull(intent) { "intent is null" }

            // A missing widget id reads as 0.
            val appWidgetId = intent.getIntExtra(EXTRA_APPWIDGET_ID, 0)
            val cacheManager = widgetComponent.getCacheManager()

            // In each branch the tapped item is hidden and its partner shown. For example,
            // ON_SIM_1_ICON_CLICK shows SIM 2 and hides SIM 1.
            when (intent.action) {
                ON_SIM_1_ICON_CLICK -> setItemVisibility(
                    cacheManager,
                    context,
                    remoteViews,
                    appWidgetId,
                    StatusItemType.SIM_2_BALANCE,
                    StatusItemType.SIM_1_BALANCE,
                    R.id.sim2_balance_layout,
                    R.id.sim1_balance_layout
                )
                ON_SIM_2_ICON_CLICK -> setItemVisibility(
                    cacheManager,
                    context,
                    remoteViews,
                    appWidgetId,
                    StatusItemType.SIM_1_BALANCE,
                    StatusItemType.SIM_2_BALANCE,
                    R.id.sim1_balance_layout,
                    R.id.sim2_balance_layout
                )
                ON_ENGINE_TEMP_ICON_CLICK -> setItemVisibility(
                    cacheManager,
                    context,
                    remoteViews,
                    appWidgetId,
                    StatusItemType.CABIN_TEMP,
                    StatusItemType.ENGINE_TEMP,
                    R.id.cabin_temp_layout,
                    R.id.engine_temp_layout
                )
                ON_CABIN_TEMP_ICON_CLICK -> setItemVisibility(
                    cacheManager,
                    context,
                    remoteViews,
                    appWidgetId,
                    StatusItemType.ENGINE_TEMP,
                    StatusItemType.CABIN_TEMP,
                    R.id.engine_temp_layout,
                    R.id.cabin_temp_layout
                )
            }
        }
    }

    /**
     * Saves the new visibility first (show, then hide) and changes the views only after both
     * writes complete. The next full render's mapStatusVisibility then draws the same choice.
     * Returns the views it was given, or null.
     */
    private fun setItemVisibility(
        cacheManager: WidgetCacheManager,
        context: Context,
        remoteViews: RemoteViews?,
        appWidgetId: Int,
        itemToShow: StatusItemType,
        itemToHide: StatusItemType,
        @IdRes layoutToShow: Int,
        @IdRes layoutToHide: Int
    ): RemoteViews? {
        remoteViews?.let {
            // The Flowable over all StatusItemType values only logs on subscribe; ignoreElements
            // drops its items, leaving a Completable that completes at once so the cache writes
            // follow. If a cache write fails, the views are not changed. Since subscribe has no
            // error callback, RxJava hands the error to RxJavaPlugins.onError.
            disposables.add(
                ID_SET_STATUS_VISIBILITY,
                Flowable.fromIterable(StatusItemType.values().toList())
                    .doOnSubscribe {
                        SLog.v(
                            TAG,
                            "[getStatusItemVisibility] itemToShow = %s itemToHide = %s layoutToShow = %s layoutToHide = %s",
                            itemToShow,
                            itemToHide,
                            layoutToShow,
                            layoutToHide
                        )
                    }
                    .ignoreElements()
                    .andThen(cacheManager.setStatusItemVisibility(appWidgetId, itemToShow, true))
                    .andThen(cacheManager.setStatusItemVisibility(appWidgetId, itemToHide, false))
                    .andThen(CompletableSource { observer ->
                        remoteViews.setViewVisibility(layoutToShow, View.VISIBLE)
                        remoteViews.setViewVisibility(layoutToHide, View.GONE)
                        SLog.v(
                            TAG,
                            "[setItemVisibility] update appwidget. remoteViews = %s id = %s",
                            remoteViews,
                            appWidgetId
                        )
                        // Pushes the same RemoteViews instance that came in the intent, now with
                        // the pair swapped. updateAppWidget replaces the widget's whole view with
                        // it.
                        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, remoteViews)
                        observer.onComplete()
                    })
                    .subscribe {
                        SLog.w(TAG, "[complete]")
                        disposables.release()
                    }
            )
        }

        return remoteViews
    }

}

private const val TAG = "RemoteViewsUpdateBroadcastReceiver"
private const val ID_SET_STATUS_VISIBILITY = 1
