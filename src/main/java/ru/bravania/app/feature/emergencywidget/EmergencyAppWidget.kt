/*
 * Runs the emergency home-screen widget. On each update it draws the layout for every given widget
 * id, points the list at the adapter service and the click template back at this receiver, and
 * starts refreshes of the command names and the background transparency. Command lists are stored
 * under the widget id as a string, the same key the list factory reads, and they are cleared when
 * a widget is deleted. A tapped row arrives here as an ACTION_CLICK broadcast carrying the row's
 * extras and opens the SMS or call app. ACTION_UPDATE broadcasts rerun the update for the ids in
 * their extras.
 */
package ru.bravania.app.feature.emergencywidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews

import io.reactivex.rxkotlin.subscribeBy

import ru.bravania.app.feature.emergencywidget.model.CommandItem
import ru.bravania.app.feature.emergencywidget.model.CommandList
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.android.openCallApp
import ru.bravania.lib.std.android.openSmsApp
import ru.bravania.lib.std.locale.android.LocaleManager
import ru.bravania.lib.std.reactive.Disposables

class EmergencyAppWidget : AppWidgetProvider() {

    /**
     * For each id, the name refresh is started before the stored list is read. The first draw
     * therefore shows the stored names, and refreshed names reach the list when the refresh saves
     * them and notifies the list view, which makes the factory reload.
     */
    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        SLog.i(TAG, "[onUpdate] context: %s appWidgetManager: %s appWidgetIds: %s", context, appWidgetManager, appWidgetIds?.contentToString())
        context?.let { currentContext ->
            val component = buildFeatureComponent(currentContext)
            appWidgetIds?.forEach { appWidgetId ->
                updateCommandItems(component, appWidgetManager, appWidgetId)
                val commandList = component.storage.loadCommandList(appWidgetId.toString())
                val remoteView = getRemoteViews(currentContext, appWidgetId, commandList)
                appWidgetManager?.updateAppWidget(appWidgetId, remoteView)
                // Once the settings arrive, transparency is applied later as a partial update on
                // the same RemoteViews.
                appWidgetManager?.applyTransparency(appWidgetId, remoteView, component)
            }
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    /**
     * Each call makes its own Disposables holder and releases it in doFinally, so the subscription
     * is held only until the stream succeeds or fails. On success the new list overwrites the
     * stored one for this id.
     */
    private fun updateCommandItems(component: EmergencyWidgetComponent, appWidgetManager: AppWidgetManager?, appWidgetId: Int) {
        val commandList = component.storage.loadCommandList(appWidgetId.toString())
        val disposables = Disposables()
        disposables.add(
            ID_OBSERVE_COMMAND_NAMES,
            component.manager.updateCommandNames(commandList)
                .observeOn(component.uiScheduler)
                .doFinally(disposables::release)
                .subscribeBy(
                    onError = { error ->
                        SLog.e(TAG, "[updateCommandItems] error = %s", error)
                    },
                    onSuccess = { newData ->
                        SLog.v(TAG, "[updateCommandItems] data = %s", newData?.list)
                        component.storage.saveCommandList(appWidgetId.toString(), newData)
                        appWidgetManager?.notifyAppWidgetViewDataChanged(appWidgetId, R.id.items_list_view)
                    }
                )
        )
    }

    /**
     * The alpha is the settings fraction times DRAWABLE_MAX_ALPHA, truncated by toInt; for
     * example, a transparency of 0.5 gives setAlpha(127).
     */
    private fun AppWidgetManager.applyTransparency(id: Int, views: RemoteViews, component: EmergencyWidgetComponent) {
        val disposables = Disposables()
        disposables.add(
            ID_OBSERVE_SETTINGS,
            component.appSettingsInteractor.getSettings()
                .observeOn(component.uiScheduler)
                .map { settings ->
                    settings.widget.transparency
                }
                .doFinally(disposables::release)
                .subscribeBy { transparency ->
                    views.setInt(R.id.background, "setAlpha", (transparency * DRAWABLE_MAX_ALPHA).toInt())
                    // A partial update changes only the alpha and keeps the rest of the widget's
                    // views as they were.
                    partiallyUpdateAppWidget(id, views)
                }
        )
    }

    /**
     * Prefers the package's leanback launch intent. Otherwise it starts the main activity by class
     * name, and FLAG_ACTIVITY_NEW_TASK is set because the launch comes from outside an activity.
     */
    private fun openAppIntent(context: Context): PendingIntent {
        val openAppIntent =
            context.packageManager.getLeanbackLaunchIntentForPackage(context.packageName)
                ?: Intent(
                    context,
                    Class.forName(MAIN_ACTIVITY_CLASS)
                ).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    action = Intent.ACTION_MAIN
                    addCategory(Intent.CATEGORY_LAUNCHER)
                }
        // This distinct request code keeps the PendingIntent separate from the list's click
        // template. FLAG_UPDATE_CURRENT replaces the extras of an existing matching one.
        return PendingIntent.getActivity(
            context,
            PENDING_REQUEST_OPEN_APP,
            openAppIntent,
            pendingIntentMutableFlag()
        )
    }

    private fun getRemoteViews(context: Context, appWidgetId: Int, commandList: CommandList): RemoteViews {
        return RemoteViews(context.packageName, R.layout.emergency_widget_layout).apply {
            setOnClickPendingIntent(R.id.open_app_button, openAppIntent(context))
            initListItems(context, appWidgetId)
            initListClick(context, appWidgetId)
            setTextViewText(R.id.device_name, commandList.deviceName)
            // The disclaimer is read through the locale-applied context, so it follows the
            // language that LocaleManager applies rather than the plain context's.
            val localizeContext = LocaleManager.applyLocale(context)
            setTextViewText(R.id.disclaimer, localizeContext.getString(R.string.send_sms))
        }
    }

    private fun RemoteViews.initListItems(context: Context, appWidgetId: Int) {
        val intent = Intent(context, WidgetAdapter::class.java).also { intent ->
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            // Setting the data to the intent's own URI form makes intents for different widget ids
            // unequal under Intent.filterEquals. Without it, the system could reuse one adapter
            // binding for every widget.
            intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
        }
        setRemoteAdapter(R.id.items_list_view, intent)
        // Notifying right after setting the adapter asks the list to reload, and onDataSetChanged
        // reads storage again.
        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetId, R.id.items_list_view)
    }

    private fun RemoteViews.initListClick(context: Context, appWidgetId: Int) {
        val clickPendingIntent = Intent(context, EmergencyAppWidget::class.java).also { intent ->
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
            // The template sends a broadcast back to this provider. The mutable flag lets each
            // row's fill-in intent add its extras to the broadcast.
            intent.action = ACTION_CLICK
        }.let { clickIntent ->
            PendingIntent.getBroadcast(context, PENDING_REQUEST_SEND_INTENT, clickIntent, pendingIntentMutableFlag())
        }
        setPendingIntentTemplate(R.id.items_list_view, clickPendingIntent)
    }

    /**
     * Only intents with extras are handled here. Every intent, handled or not, still goes to
     * super, which dispatches the standard widget callbacks.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.extras?.let { extras ->
            SLog.v(TAG, "[onReceive] action = %s extras = %s", intent.action, extras)
            when (intent.action) {
                ACTION_UPDATE -> {
                    onUpdate(context, AppWidgetManager.getInstance(context), extras.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS))
                }
                ACTION_CLICK -> {
                    // The type comes back from the row's data.type.name, so valueOf restores the
                    // same enum constant.
                    val type = CommandItem.Type.valueOf(extras.getString(EXTRA_TYPE_POSTFIX, EMPTY))
                    val phone = extras.getString(EXTRA_PHONE, EMPTY)
                    val value = extras.getString(EXTRA_VALUE_POSTFIX, EMPTY)
                    SLog.v(TAG, "[onReceive] send %s = %s phone = %s", type, value, phone)
                    when (type) {
                        CommandItem.Type.SMS -> context?.openSmsApp(phone, value)
                        CommandItem.Type.CALL -> context?.openCallApp(phone)
                        else -> {}
                    }
                }
            }
        }
        super.onReceive(context, intent)
    }

    /**
     * Deletes the stored list for each removed widget id; if the context is null, nothing is
     * cleared.
     */
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        val component = context?.let(::buildFeatureComponent)
        appWidgetIds?.forEach { appWidgetId ->
            component?.storage?.clear(appWidgetId.toString())
        }
    }
}
