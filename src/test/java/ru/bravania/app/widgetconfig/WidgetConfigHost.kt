package ru.bravania.app.widgetconfig

import android.appwidget.AppWidgetHost
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.bravania.app.AppUnderTest
import ru.bravania.app.feature.widget.BigWidgetWithControls
import ru.bravania.app.feature.widgetconfig.WidgetConfigFeatureActivity
import ru.bravania.app.widget.widgets

/**
 * The launcher places the device widget as the system does it for a provider with a configuration
 * activity: the host hands out a widget id (the system's start at 1; Robolectric's host would give
 * 0, the invalid id), the system binds it, sends the first update, and the launcher opens the
 * provider's configuration activity with that id.
 */
internal fun AppUnderTest.placeDeviceWidget(appWidgetId: Int = 1): Int {
    val component = ComponentName(app, BigWidgetWithControls::class.java)
    widgets.addInstalledProvider(AppWidgetProviderInfo().apply {
        provider = component
        configure = ComponentName(app, WidgetConfigFeatureActivity::class.java)
    })
    val host = AppWidgetHost(app, 1024)
    shadowOf(host).setAppWidgetIdToAllocate(appWidgetId)
    val id = host.allocateAppWidgetId()
    widgets.bindAppWidgetId(id, component)
    updateDeviceWidget(id)
    return id
}

/** The system asks the widget's provider for an update. */
internal fun AppUnderTest.updateDeviceWidget(appWidgetId: Int) {
    app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
        .setComponent(ComponentName(app, BigWidgetWithControls::class.java))
        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(appWidgetId)))
}

/** The launcher opens the configuration activity that the provider names, for [appWidgetId]. */
internal fun AppUnderTest.configureWidget(appWidgetId: Int): ActivityController<WidgetConfigFeatureActivity> {
    val info = AppWidgetManager.getInstance(app).getAppWidgetInfo(appWidgetId)!!
    return Robolectric.buildActivity(WidgetConfigFeatureActivity::class.java,
        Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setComponent(info.configure)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)).setup()
}

/** The system ends an activity that finished itself: it is paused, stopped and destroyed. */
internal fun ActivityController<*>.end() {
    check(get().isFinishing) { "${get()} has not finished" }
    pause().stop().destroy()
}
