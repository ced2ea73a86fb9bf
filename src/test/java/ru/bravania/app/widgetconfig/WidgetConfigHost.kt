package ru.bravania.app.widgetconfig

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import ru.bravania.app.AppUnderTest
import ru.bravania.app.end
import ru.bravania.app.feature.widget.BigWidgetWithControls
import ru.bravania.app.feature.widgetconfig.R
import ru.bravania.app.feature.widgetconfig.WidgetConfigFeatureActivity
import ru.bravania.app.widget.placeWidget

/** The launcher places the device widget, whose provider names its configuration activity (placeWidget). */
internal fun AppUnderTest.placeDeviceWidget(appWidgetId: Int = 1): Int =
    placeWidget(BigWidgetWithControls::class.java, WidgetConfigFeatureActivity::class.java, appWidgetId)

/**
 * The launcher places the device widget ([placeDeviceWidget]) and opens its configuration, where the
 * user saves the settings as they stand; the configuration screen ends.
 */
internal fun AppUnderTest.placeConfiguredDeviceWidget(): Int {
    val id = placeDeviceWidget()
    val config = configureWidget(id)
    awaitMain { config.get().findViewById<View>(R.id.save_config_button)?.isShown == true }
    config.get().findViewById<View>(R.id.save_config_button)!!.performClick()
    awaitMain { config.get().isFinishing }
    config.end()
    return id
}

/** The launcher opens the configuration activity that the provider names, for [appWidgetId]. */
internal fun AppUnderTest.configureWidget(appWidgetId: Int): ActivityController<WidgetConfigFeatureActivity> {
    val info = AppWidgetManager.getInstance(app).getAppWidgetInfo(appWidgetId)!!
    return Robolectric.buildActivity(WidgetConfigFeatureActivity::class.java,
        Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setComponent(info.configure)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)).setup()
}
