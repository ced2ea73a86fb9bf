/*
 * Collects app widget ids from the platform AppWidgetManager for providers declared in this app's
 * own package, limited to a fixed set of provider class names. Both functions walk
 * installedProviders, keep only providers whose package matches the Context package, and then
 * fetch the ids bound to each of those providers. getAppWidgetIds gathers every matching id into
 * one array. isAtLeastOneWidgetInUse also accepts the speech and emergency widget classes, and it
 * stops at the first provider that has any id.
 */
package ru.bravania.widgetsync

import android.appwidget.AppWidgetManager
import android.content.Context

private const val EMERGENCY_WIDGET_CLASS =
    "ru.bravania.app.feature.emergencywidget.EmergencyAppWidget"

private const val SPEECH_WIDGET_CLASS =
    "ru.bravania.app.speechwidget.SpeechAppWidget"

internal fun Context.getAppWidgetIds(): IntArray {
    val allWidgetIds = mutableListOf<Int>()
    AppWidgetManager.getInstance(this).installedProviders.forEach { widgetProviderInfo ->
        if (widgetProviderInfo.provider.packageName == packageName) {
            val ids = AppWidgetManager.getInstance(this).getAppWidgetIds(widgetProviderInfo.provider)
            // The predicate ignores the id and tests only the provider class, so each provider's
            // ids are kept or dropped as a whole; for example, three ids under
            // SmallWidgetWithControls are all kept, while ids of an unlisted provider add nothing.
            val allWidgetIdsForComponent = ids.filter {
                when (widgetProviderInfo.provider.className) {
                    "ru.bravania.app.feature.widget.BigWidgetWithControls" -> true
                    "ru.bravania.app.feature.widget.SmallWidgetWithControls" -> true
                    "ru.bravania.app.feature.widget.BigWidgetWithoutControls" -> true
                    "ru.bravania.app.feature.widget.SmallWidgetWithoutControls" -> true
                    "ru.bravania.app.feature.widget.AppWidgetUpdateReceiver" -> true
                    else -> {
                        false
                    }
                }
            }
            allWidgetIds.addAll(allWidgetIdsForComponent.toList())
        }
    }


    // Returns an empty array when no listed provider has a placed widget.
    return allWidgetIds.toIntArray()
}

internal fun Context.isAtLeastOneWidgetInUse(): Boolean {
    val widgetManager = AppWidgetManager.getInstance(this)
    /**
     * If package name for given app-widget is same as current package name, then given app-widget
     * belongs to current application, otherwise it belongs to another application
     */
    widgetManager.installedProviders.forEach { widgetProviderInfo ->
        if (widgetProviderInfo.provider.packageName == packageName) {
            val widgetIdsForComponent = widgetManager.getAppWidgetIds(widgetProviderInfo.provider)
            val allWidgetIdsForComponent = widgetIdsForComponent.filter {
                when (widgetProviderInfo.provider.className) {
                    "ru.bravania.app.feature.widget.BigWidgetWithControls" -> true
                    "ru.bravania.app.feature.widget.SmallWidgetWithControls" -> true
                    "ru.bravania.app.feature.widget.BigWidgetWithoutControls" -> true
                    "ru.bravania.app.feature.widget.SmallWidgetWithoutControls" -> true
                    "ru.bravania.app.feature.widget.AppWidgetUpdateReceiver" -> true
                    SPEECH_WIDGET_CLASS -> true
                    EMERGENCY_WIDGET_CLASS -> true
                    else -> {
                        false
                    }
                }
            }
            // Returning from inside forEach leaves the whole function, so later providers are not
            // queried once one has ids.
            if (allWidgetIdsForComponent.toList().isNotEmpty()) {
                return true
            }
        }
    }
    return false
}
