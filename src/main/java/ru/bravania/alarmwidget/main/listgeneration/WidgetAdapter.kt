/*
 * Service the widget host binds to for row views. It reads the widgetSmall extra, false when
 * missing, and creates a factory with a locale-applied application context.
 */
package ru.bravania.alarmwidget.main.listgeneration

import android.content.Intent
import android.widget.RemoteViewsService
import ru.bravania.lib.std.locale.android.LocaleManager

class WidgetAdapter : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        val widgetSmall = intent?.getBooleanExtra("widgetSmall", false) ?: false
        return AlarmListFactory(LocaleManager.applyLocale(this.applicationContext), widgetSmall)
    }
}
