package ru.bravania.app.util

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.Build
import ru.bravania.alarmwidget.main.AlarmAppWidget

/**
 * Whether the launcher can pin the app's alarm widget on request (Android 8 and later, when the
 * launcher supports it).
 */
fun Context.isAbleToRequestPinAppWidget(): Boolean =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
        AppWidgetManager.getInstance(this).isRequestPinAppWidgetSupported

/**
 * Asks the launcher to pin the alarm widget; false when it can't.
 */
fun Context.requestPinAppWidget(): Boolean =
    isAbleToRequestPinAppWidget() &&
        AppWidgetManager.getInstance(this).requestPinAppWidget(ComponentName(this, AlarmAppWidget::class.java), null, null)
