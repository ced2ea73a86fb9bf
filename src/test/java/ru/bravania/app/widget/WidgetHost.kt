package ru.bravania.app.widget

import android.app.ActivityManager
import android.appwidget.AppWidgetHost
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.RemoteViews
import android.widget.TextView
import java.util.concurrent.TimeUnit
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager
import org.robolectric.shadows.ShadowApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.appComponent
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.wizard.domain.model.InputStateCompleted
import ru.bravania.sdk.wizard.domain.model.InputStateFailed
import ru.bravania.sdk.wizard.domain.model.NodeActivationCodeInput

/*
 * What the widget tests do as the user and the launcher: add a car with its activation code through
 * the wizard's own steps, leave the app for the home screen, place a widget.
 */

/** Adds the unit with [code] as the wizard screen does and selects it, as the device list does. */
internal fun AppUnderTest.addAndSelectDevice(code: String): Device {
    val users = app.appComponent.userInteractor
    // The SLNET session (its user id) follows the sign-in: the list answers once it stands.
    users.getDevices().timeout(20, TimeUnit.SECONDS).blockingFirst()
    val wizard = app.appComponent.wizardInteractor
    var node: NodeActivationCodeInput? = null
    var restored = false
    // The wizard restores its last node on its own scheduler when first used: jump after that.
    val watch = wizard.observeNode().subscribe { restored = true; if (it is NodeActivationCodeInput) node = it }
    awaitMain { restored }
    wizard.jumpTo(NodeActivationCodeInput(code = code))
    awaitMain { node != null }
    wizard.getForward()
    awaitMain(60) { node?.state.let { it is InputStateCompleted || it is InputStateFailed } }
    watch.dispose()
    wizard.reset()
    val device = users.getDevices().filter { it.all.isNotEmpty() }.timeout(20, TimeUnit.SECONDS).blockingFirst().all.single()
    users.select(device.id).blockingGet()
    return device
}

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
 * The launcher places a widget of [provider]: it gets an id from its host, the system binds it to
 * the provider and sends the provider its first update.
 */
internal fun AppUnderTest.placeWidget(provider: Class<out AppWidgetProvider>): Int {
    val component = ComponentName(app, provider)
    widgets.addInstalledProvider(AppWidgetProviderInfo().apply { this.provider = component })
    val id = AppWidgetHost(app, LAUNCHER_HOST_ID).allocateAppWidgetId()
    widgets.bindAppWidgetId(id, component)
    app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(component)
        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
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

/** Every text that a visible TextView of the view shows. */
internal fun View.texts(): List<String> = when {
    visibility != View.VISIBLE -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/**
 * The launcher's widget host as the system runs it: one widget service for the whole process, so
 * every context (also one that the app made for its language) reaches the same placed widgets
 * (Robolectric gives each context a manager of its own), and a partial update is merged into the
 * widget's views (Robolectric's host keeps only full updates). Robolectric takes only the methods
 * that a shadow declares, so the ones the app calls are handed on to its host.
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
    public override fun updateAppWidget(appWidgetId: Int, views: RemoteViews) = super.updateAppWidget(appWidgetId, views)

    @Implementation
    public override fun getAppWidgetIds(provider: ComponentName): IntArray = super.getAppWidgetIds(provider)

    @Implementation
    public override fun getInstalledProviders(): List<AppWidgetProviderInfo> = super.getInstalledProviders()

    @Implementation
    public override fun getAppWidgetInfo(appWidgetId: Int): AppWidgetProviderInfo? = super.getAppWidgetInfo(appWidgetId)
}
