/*
 * Builds the widget's RemoteViews, wires its buttons to pending intents and fills in live state
 * from the feature component's widgetManager. onUpdate builds a Dagger component on each call and
 * creates one RemoteViews shared by all the given ids. It then starts three Rx queries, each of
 * which patches that same views object and pushes it with partiallyUpdateAppWidget, and finally
 * sends one full updateAppWidget. Each query holds its subscription in its own Disposables
 * instance, which is released in doFinally. The top-level constants give each PendingIntent a
 * distinct request code.
 */
package ru.bravania.app.speechwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_MAIN
import android.content.Intent.CATEGORY_LAUNCHER
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.view.View
import android.widget.RemoteViews
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import ru.bravania.app.R
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.locale.android.LocaleManager
import ru.bravania.lib.std.reactive.Disposables
import ru.bravania.sdk.SdkManager

class SpeechAppWidget : AppWidgetProvider() {

    /**
     * Nothing happens when context, the ids or the component is null. A null appWidgetManager
     * skips each step but still lets the subscriptions' setup be skipped silently.
     */
    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        SLog.i(TAG, "[onUpdate] context: %s appWidgetManager: %s appWidgetIds: %s", context, appWidgetManager, appWidgetIds?.contentToString())
        if (context != null) {
            buildFeatureComponent(context)?.also { component ->
                appWidgetIds?.also { ids ->
                    val views: RemoteViews = getRemoteViews(context)
                    appWidgetManager?.also { checkControlWithoutAuth(it, ids, views, context, component) }
                    appWidgetManager?.also { updateDeviceName(it, ids, views, component) }
                    appWidgetManager?.also { applyTransparency(it, ids, views, component) }
                    // Runs right after subscribing. Results delivered later through uiScheduler
                    // are then applied as partial updates on top of this full update.
                    appWidgetManager?.updateAppWidget(ids, views)
                }
            }
        }
    }

    private fun getRemoteViews(context: Context): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.speech_widget_layout)

        val intent = Intent(context, SpeechInfoActivity::class.java)
        // Request code 0 keeps this intent apart from codes 1 to 3 below. FLAG_UPDATE_CURRENT
        // replaces the extras of an existing matching PendingIntent.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, pendingIntentMutableFlag())
        views.setOnClickPendingIntent(R.id.speech_button, pendingIntent)

        val openInfoDialogIntent = openInfoDialogIntent(context)
        views.setOnClickPendingIntent(R.id.info_button, openInfoDialogIntent)

        val openAppIntent = openAppIntent(context)
        views.setOnClickPendingIntent(R.id.open_app_button, openAppIntent)

        return views
    }

    private fun openInfoDialogIntent(context: Context): PendingIntent {
        return Intent(context, ConfigurationInfoActivity::class.java)
            .also { intent ->
                intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
                intent.action = ACTION_MAIN
                intent.addCategory(CATEGORY_LAUNCHER)
            }
            .let {
                PendingIntent.getActivity(context, PENDING_REQUEST_INFO_DIALOG, it, pendingIntentMutableFlag())
            }
    }

    private fun openAppIntent(context: Context): PendingIntent {
        // Prefers the package's leanback launch intent. Without one it loads the main activity by
        // class name, and Class.forName throws if that class is absent.
        return (context.packageManager.getLeanbackLaunchIntentForPackage(context.packageName)
            ?: Intent(context, Class.forName(MAIN_ACTIVITY_CLASS))
                .also { intent ->
                    intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
                    intent.action = ACTION_MAIN
                    intent.addCategory(CATEGORY_LAUNCHER)
                })
            .let {
                PendingIntent.getActivity(context, PENDING_REQUEST_OPEN_APP, it, pendingIntentMutableFlag())
            }
    }

    private fun checkControlWithoutAuth(
        appWidgetManager: AppWidgetManager,
        ids: IntArray,
        views: RemoteViews,
        context: Context,
        component: SpeechWidgetComponent
    ) {
        // A fresh holder is made on each call, so subscriptions from earlier updates are not
        // tracked here.
        val disposables = Disposables()
        val disposable = component
            .widgetManager
            .controlWithoutAuthActivated()
            .observeOn(component.uiScheduler)
            .doFinally { disposables.release() }
            .subscribeBy { controlWithoutAuth ->
                views.setViewVisibility(
                    R.id.cmd_settings_control,
                    if (controlWithoutAuth) View.INVISIBLE else View.VISIBLE
                )
                views.setViewVisibility(
                    R.id.speech_button,
                    if (controlWithoutAuth) View.VISIBLE else View.INVISIBLE
                )
                // The settings click target is attached on each emission, not when the views are
                // first built.
                views.setOnClickPendingIntent(
                    R.id.cmd_settings_control,
                    settingsPendingIntent(context)
                )
                appWidgetManager.partiallyUpdateAppWidget(ids, views)
            }
        disposables.add(ID_CONTROL_WITHOUT_AUTH, disposable)
    }

    private fun settingsPendingIntent(context: Context): PendingIntent {
        // The receiver's class name is also used as the intent action. The broadcast uses request
        // code 3.
        return Intent(context, Class.forName(ACTION_WIDGET_SETTINGS_BROADCAST_CLASS))
            .also { intent ->
                intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
                intent.action = ACTION_WIDGET_SETTINGS_BROADCAST_CLASS
            }
            .let {
                PendingIntent.getBroadcast(context, PENDING_REQUEST_SETTINGS, it, pendingIntentMutableFlag())
            }
    }

    private fun updateDeviceName(
        appWidgetManager: AppWidgetManager,
        ids: IntArray,
        views: RemoteViews,
        component: SpeechWidgetComponent
    ) {
        val disposables = Disposables()
        // The query completes through onSuccess, so the label is set once per update.
        val disposable = component.widgetManager
            .getDeviceName("")
            .observeOn(component.uiScheduler)
            .doFinally { disposables.release() }
            .subscribeBy(
                onSuccess = { deviceName ->
                    views.setTextViewText(R.id.device_name, deviceName)
                    appWidgetManager.partiallyUpdateAppWidget(ids, views)
                }
            )
        disposables.add(ID_OBSERVE_DEVICE_NAME, disposable)
    }

    private fun applyTransparency(
        appWidgetManager: AppWidgetManager,
        ids: IntArray,
        views: RemoteViews,
        component: SpeechWidgetComponent
    ) {
        val disposables = Disposables()
        // The result is scaled to the 0 to 255 alpha range: 0.5 gives (255 * 0.5).toInt() = 127,
        // and 1.0 gives fully opaque 255. The value is applied through the background view's
        // setAlpha.
        val disposable = component.widgetManager
            .getTransparency()
            .observeOn(component.uiScheduler)
            .doFinally { disposables.release() }
            .subscribeBy(
                onSuccess = {
                    val value = (DRAWABLE_MAX_ALPHA * it).toInt()
                    views.setInt(R.id.background, "setAlpha", value)
                    appWidgetManager.partiallyUpdateAppWidget(ids, views)
                }
            )
        disposables.add(ID_OBSERVE_SETTINGS, disposable)
    }

    private fun buildFeatureComponent(context: Context): SpeechWidgetComponent? {
        // The locale is applied before the component is built, so later resource lookups through
        // context follow LocaleManager's locale.
        LocaleManager.applyLocale(context)

        // A new component is built for every onUpdate call and is not cached between updates.
        return DaggerSpeechWidgetComponent
            .builder()
            .module(SpeechWidgetModule())
            .sdkComponent(SdkManager.sdkComponent)
            .scheduler(AndroidSchedulers.mainThread())
            .build()
    }

}

// FLAG_UPDATE_CURRENT | FLAG_MUTABLE
private fun pendingIntentMutableFlag(): Int =
    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE

private const val TAG = "SpeechAppWidget"

/**
 * Upper end of the integer alpha range passed to setAlpha on the background view.
 */
private const val DRAWABLE_MAX_ALPHA = 255

private const val ACTION_WIDGET_SETTINGS_BROADCAST_CLASS = "ru.bravania.app.widget.WidgetSettingsBroadcastReceiver"
private const val MAIN_ACTIVITY_CLASS = "ru.bravania.app.feature.device.DeviceFeatureActivity"

// Pending intent requests
private const val PENDING_REQUEST_OPEN_APP = 1
private const val PENDING_REQUEST_INFO_DIALOG = 2
private const val PENDING_REQUEST_SETTINGS = 3

// Disposable IDs
private const val ID_OBSERVE_SETTINGS = 1
private const val ID_OBSERVE_DEVICE_NAME = 2
/**
 * Keys inside each per-call Disposables holder. Each holder takes only one subscription, so the
 * key just labels it.
 */
private const val ID_CONTROL_WITHOUT_AUTH = 3
