/*
 * Builds the intents the alarm widget hangs on its views: a PendingIntent that opens the app, a
 * PendingIntent that broadcasts an update action to AlarmAppWidget, and fill-in intents for list
 * rows. Both fill-in intents carry the device id and name as extras. Under the RemoteViews API,
 * fill-in intents only carry an action and extras. They take effect when the host merges them into
 * the pending intent template set on the collection view.
 */
package ru.bravania.alarmwidget.main.clickhandler

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews
import ru.bravania.alarmwidget.main.AlarmAppWidget
import ru.bravania.alarmwidget.main.R

private const val EXTRA_DEVICE_ID = "deviceId"
private const val EXTRA_DEVICE_NAME = "deviceName"
/**
 * Each PendingIntent gets its own request code. With FLAG_UPDATE_CURRENT, a later call with the
 * same code and an equal intent updates the existing PendingIntent instead of creating another.
 */
private const val PENDING_REQUEST_OPEN_APP = 28745
private const val PENDING_REQUEST_UPDATE_WIDGET = 28746

/**
 * The exception can only arise on the fallback path, when no leanback launch intent exists and the
 * named activity class cannot be loaded.
 */
@Throws(ClassNotFoundException::class)
fun Context.openAppIntent(): PendingIntent {
    // The elvis operator evaluates the fallback only when the leanback launch intent is null.
    // NEW_TASK is needed because this context may not be an activity.
    val intent =
        packageManager.getLeanbackLaunchIntentForPackage(packageName) ?: Intent(
            this,
            Class.forName("ru.bravania.app.feature.device.DeviceFeatureActivity")
        ).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            action = Intent.ACTION_MAIN
            addCategory(Intent.CATEGORY_LAUNCHER)
        }

    return PendingIntent.getActivity(
        this, PENDING_REQUEST_OPEN_APP, intent,
        pendingIntentMutableFlag()
    )
}

fun Context.startWidgetUpdateIntent(): PendingIntent {
    val intent = Intent(this, AlarmAppWidget::class.java).apply {
        action = "ru.bravania.app.feature.alarmwidget.ACTION_WIDGET_UPDATE"
    }
    return PendingIntent.getBroadcast(
        this, PENDING_REQUEST_UPDATE_WIDGET, intent,
        updateCurrentPendingIntentFlag()
    )
}

@SuppressLint("ObsoleteSdkInt")
fun pendingIntentMutableFlag(): Int {
    // FLAG_MUTABLE only exists from API 31 (S), so older versions get just FLAG_UPDATE_CURRENT.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    else PendingIntent.FLAG_UPDATE_CURRENT
}

private fun updateCurrentPendingIntentFlag(): Int {
    // The update broadcast needs nothing filled in by the host, so it is immutable.
    return PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
}

fun RemoteViews.setWidgetItemClickIntent(deviceId: Long, deviceName: String) {
    val extras = Bundle().apply {
        putLong(EXTRA_DEVICE_ID, deviceId)
        putString(EXTRA_DEVICE_NAME, deviceName)
    }
    // The intent has no component. Its action and extras are merged into the collection's template
    // when the row is clicked.
    val intent = Intent().apply {
        action = "ru.bravania.app.feature.alarmwidget.ACTION_WIDGET_EDIT_ALARM"
        putExtras(extras)
    }
    setOnClickFillInIntent(R.id.alarmWidgetItem, intent)
}

fun RemoteViews.setWidgetItemAddNewClickIntent(deviceId: Long, deviceName: String) {
    val extras = Bundle().apply {
        putLong(EXTRA_DEVICE_ID, deviceId)
        putString(EXTRA_DEVICE_NAME, deviceName)
    }
    val intent = Intent().apply {
        action = "ru.bravania.app.feature.alarmwidget.ACTION_WIDGET_NEW_ALARM"
        putExtras(extras)
    }
    setOnClickFillInIntent(R.id.addAlarm, intent)
}
