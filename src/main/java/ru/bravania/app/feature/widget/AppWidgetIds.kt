/*
 * Collects the ids of this app's placed widgets whose provider class equals className.
 */
package ru.bravania.app.feature.widget

import android.appwidget.AppWidgetManager
import android.content.Context

fun Context.getWidgetIds(className: String): IntArray {

    val widgetIds = arrayListOf<Int>()
    val appWidgetInfoList = AppWidgetManager.getInstance(this).installedProviders
    appWidgetInfoList.forEach {
        if (it.provider.packageName == packageName) {
            val ids = AppWidgetManager.getInstance(this).getAppWidgetIds(it.provider).toList()
            // The filter checks only the provider, never the id, so either every id of a provider
            // passes or none does.
            val result = ids.filter { id ->
                it.provider.className == className
            }
            widgetIds.addAll(result)
        }
    }
    return widgetIds.toIntArray()
}
