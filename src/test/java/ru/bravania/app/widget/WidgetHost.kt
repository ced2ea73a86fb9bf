package ru.bravania.app.widget

import android.app.Activity
import android.app.ActivityManager
import android.appwidget.AppWidgetHost
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.RemoteViews
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager
import org.robolectric.shadows.ShadowApplication
import ru.bravania.app.AppUnderTest

/*
 * What the widget tests do as the user and the launcher: leave the app for the home screen, place a
 * widget (the car is added with AppUnderTest.addAndSelectDevice).
 */

/** The user is on the home screen: the app's (main) process runs in the background. */
internal fun AppUnderTest.toHomeScreen() {
    val process = ActivityManager.RunningAppProcessInfo(app.packageName, android.os.Process.myPid(), null)
        .apply { importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED }
    shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setProcesses(listOf(process))
    // WorkManager, which draws the widgets, runs only in the app's main process and checks it by name.
    ShadowApplication.setProcessName(app.applicationInfo.processName)
}

internal val AppUnderTest.widgets: ShadowAppWidgetManager get() = shadowOf(AppWidgetManager.getInstance(app))

/**
 * The launcher places a widget of [provider] as the system does it: the host hands out a widget id
 * (the system's start at 1; Robolectric's host would give 0, the invalid id), the system binds it to
 * the provider and sends the provider its first update. A provider with a configuration activity
 * names it as [configure]; the launcher then opens it with the id (configureWidget).
 */
internal fun AppUnderTest.placeWidget(provider: Class<out AppWidgetProvider>, configure: Class<out Activity>? = null, appWidgetId: Int = 1): Int {
    val component = ComponentName(app, provider)
    widgets.addInstalledProvider(AppWidgetProviderInfo().apply {
        this.provider = component
        if (configure != null) this.configure = ComponentName(app, configure)
    })
    val host = AppWidgetHost(app, LAUNCHER_HOST_ID)
    shadowOf(host).setAppWidgetIdToAllocate(appWidgetId)
    val id = host.allocateAppWidgetId()
    widgets.bindAppWidgetId(id, component)
    sendWidgetUpdate(provider, id)
    return id
}

/**
 * The system asks [provider] to update widget [id]: the update goes to that provider alone
 * (Robolectric hands a broadcast to every receiver whose filter matches the action, so each widget
 * provider of the app would draw its own layout on the id).
 */
internal fun AppUnderTest.sendWidgetUpdate(provider: Class<out AppWidgetProvider>, id: Int) {
    provider.getDeclaredConstructor().newInstance().onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
        .setComponent(ComponentName(app, provider)).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
}

private const val LAUNCHER_HOST_ID = 1024

/**
 * The launcher's widget host as the system runs it: one widget service for the whole process, so
 * every context (also one that the app made for its language) reaches the same placed widgets
 * (Robolectric gives each context a manager of its own), and a partial update is merged into the
 * widget's views (Robolectric's host keeps only full updates). Views sent from another thread (a
 * worker's) are applied, as a copy, on the main thread, as the launcher applies them on its own
 * (Robolectric's host applies them on the sender's thread, where a list's adapter finds no looper).
 * Robolectric takes only the methods that a shadow declares, so the ones the app calls are handed
 * on to its host.
 */
@Implements(AppWidgetManager::class)
class PartialUpdatesHost : ShadowAppWidgetManager() {

    companion object {
        @JvmStatic
        @Implementation
        fun getInstance(context: Context): AppWidgetManager =
            context.applicationContext.getSystemService(Context.APPWIDGET_SERVICE) as AppWidgetManager
    }

    @Implementation
    protected fun partiallyUpdateAppWidget(appWidgetIds: IntArray, views: RemoteViews) = updateAppWidget(appWidgetIds, views)

    @Implementation
    protected fun partiallyUpdateAppWidget(appWidgetId: Int, views: RemoteViews) = updateAppWidget(appWidgetId, views)

    @Implementation
    public override fun updateAppWidget(appWidgetIds: IntArray, views: RemoteViews) = super.updateAppWidget(appWidgetIds, views)

    @Implementation
    public override fun updateAppWidget(appWidgetId: Int, views: RemoteViews) {
        if (Looper.myLooper() == Looper.getMainLooper()) return super.updateAppWidget(appWidgetId, views)
        val sent = RemoteViews(views)
        Handler(Looper.getMainLooper()).post { super.updateAppWidget(appWidgetId, sent) }
    }

    @Implementation
    public override fun getAppWidgetIds(provider: ComponentName): IntArray = super.getAppWidgetIds(provider)

    @Implementation
    public override fun getInstalledProviders(): List<AppWidgetProviderInfo> = super.getInstalledProviders()

    @Implementation
    public override fun getAppWidgetInfo(appWidgetId: Int): AppWidgetProviderInfo? = super.getAppWidgetInfo(appWidgetId)
}
