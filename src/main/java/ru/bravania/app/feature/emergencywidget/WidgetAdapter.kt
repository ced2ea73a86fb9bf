/*
 * Widget collection service that hands Android a CommandListFactory for the widget id in the
 * intent. A missing intent or missing extra falls back to INVALID_APPWIDGET_ID.
 */
package ru.bravania.app.feature.emergencywidget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.RemoteViewsService

class WidgetAdapter : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        val appWidgetId = intent?.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID) ?: AppWidgetManager.INVALID_APPWIDGET_ID
        return CommandListFactory(applicationContext, appWidgetId)
    }
}
