@file:JvmName("AlarmWidgetRendererImplKt")

package ru.bravania.alarmwidget.main.render

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle

import ru.bravania.alarmwidget.main.AlarmAppWidget

/**
 * Invoked by name through RemoteViews.setInt, so it must match a method on the target view.
 */
internal const val VIEW_ALPHA_METHOD_NAME = "setAlpha"

internal const val DRAWABLE_MAX_ALPHA = 255

internal const val TAG = "AlarmWidgetRenderer"

private const val TWO_CELL_SIZE = 110
private const val THREE_CELL_SIZE = 180

const val MAIN_ACTIVITY_CLASS = "ru.bravania.app.feature.device.DeviceFeatureActivity"

/**
 * Returns ids only for this package's AlarmAppWidget provider. The filter ignores each id and
 * tests the provider class, so it keeps all or none of a provider's ids.
 */
fun Context.getAppWidgetIds(): IntArray {
    val ids = mutableListOf<Int>()
    AppWidgetManager.getInstance(this).installedProviders.forEach {
        if (it.provider.packageName == packageName) {
            val providerIds = AppWidgetManager.getInstance(this).getAppWidgetIds(it.provider)
            ids.addAll(providerIds.filter { _ ->
                it.provider.className == AlarmAppWidget::class.qualifiedName
            }.toList())
        }
    }
    return ids.toIntArray()
}

/**
 * Small means a minimum width of 110 to 179 dp. A missing option reads as 0, which is not small.
 */
internal val Bundle.isWidgetSmall get() = getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH) in TWO_CELL_SIZE until THREE_CELL_SIZE
