/*
 * Helpers for scheduling widget work with WorkManager and running it in the foreground. The
 * request builders set the periodic timing or the expedited fallback, and the enqueue helpers
 * choose a replace or keep policy per unique tag. getForegroundInfo creates a quiet,
 * low-importance channel and builds a matching notification that opens the app. It wraps both in
 * an already-completed future. The last helpers store a device id in work Data and turn it back
 * into a WidgetDeviceId, with the same-as-in-app id as the default.
 */
package ru.bravania.widgetsync.domain

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.OutOfQuotaPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.TimeUnit
import ru.bravania.sdk.widget.domain.model.WidgetDeviceId
import ru.bravania.sdk.widget.domain.model.WidgetDeviceIdFixed
import ru.bravania.sdk.widget.domain.model.WidgetDeviceIdSameAsInApp
import ru.bravania.widgetrender.data.defaultPendingIntentFlag
import ru.bravania.widgetsync.R

/**
 * Same value as the literal id used when the channel is created and the notification is built.
 */
private const val UPDATE_NOTIFICATION_CHANNEL_ID: String = "id_widget_update"

/**
 * Both branches of getForegroundInfo post their notification under this id.
 */
private const val UPDATE_NOTIFICATION_ID: Int = 2021

/**
 * Same value as the key literal used by getDeviceId and putDeviceId.
 */
private const val KEY_DEVICE_ID: String = "deviceId"

// 15 minute repeat interval with a 5 minute flex window.
fun <T : ListenableWorker> createPeriodicWorkRequest(worker: Class<out T>): PeriodicWorkRequest.Builder = PeriodicWorkRequest.Builder(worker, 900000L, TimeUnit.MILLISECONDS, 300000L, TimeUnit.MILLISECONDS)

/**
 * When the app has no expedited quota left, the request runs as ordinary work instead.
 */
fun <T : ListenableWorker> createExpeditedOneTimeWorkRequest(worker: Class<out T>): OneTimeWorkRequest.Builder = OneTimeWorkRequest.Builder(worker).setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)

/**
 * REPLACE cancels unfinished work under the same tag and enqueues this request in its place.
 */
fun OneTimeWorkRequest.enqueueWork(context: Context, tag: String): Operation = WorkManager.getInstance(context).enqueueUniqueWork(tag, ExistingWorkPolicy.REPLACE, this)

/**
 * KEEP leaves an already scheduled periodic request under the tag in place, so repeated calls do
 * not restart its interval.
 */
fun PeriodicWorkRequest.enqueuePeriodicWork(context: Context, tag: String): Operation = WorkManager.getInstance(context).enqueueUniquePeriodicWork(tag, ExistingPeriodicWorkPolicy.KEEP, this)

/**
 * The channel is created first because on API 26+ a notification posted to a missing channel is
 * not shown.
 */
internal fun Context.getForegroundInfo(): ListenableFuture<ForegroundInfo> {
    val context = this.applicationContext
    context.createNotificationChannel()
    val notification : Notification
    // From API 29 the foreground info also declares the data-sync and connected-device service
    // types. Earlier versions take no type argument.
    if (Build.VERSION.SDK_INT >= 29) {
        notification = this.applicationContext.buildNotification()
        return Futures.immediateFuture(ForegroundInfo(UPDATE_NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC or ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE))
    }

    else {
        notification = this.applicationContext.buildNotification()
        return Futures.immediateFuture(ForegroundInfo(UPDATE_NOTIFICATION_ID, notification))
    }
}

private fun Context.createNotificationChannel() {
    // Notification channels exist only from API 26. Older versions rely on the builder's own
    // priority and visibility.
    if (Build.VERSION.SDK_INT >= 26) {
        // Minimum importance, with no badge, hidden on the lock screen, and no sound, lights or
        // vibration.
        val channel = NotificationChannel("id_widget_update", this.getString(R.string.widget_update_notification_title), NotificationManager.IMPORTANCE_MIN)
        channel.description = this.getString(R.string.widget_update_notification_description)
        channel.setShowBadge(false)
        channel.lockscreenVisibility = Notification.VISIBILITY_SECRET
        channel.setSound(null, null)
        channel.enableLights(false)
        channel.enableVibration(false)
        val notificationManager = this.getSystemService(NotificationManager::class.java)
        // getSystemService can return null, and then no channel is created.
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel)
        }
    }

}

private fun Context.buildNotification(): Notification {
    val notificationBuilder = NotificationCompat.Builder(this, "id_widget_update")
    val packageManager = this.getPackageManager()
    // Prefers the package's leanback launch intent. Without one, an explicit launcher intent is
    // built from the activity's class name, and Class.forName throws if that class cannot be
    // loaded.
    var launchIntent = packageManager.getLeanbackLaunchIntentForPackage(this.getPackageName())
    if (launchIntent == null) {
        val intent = Intent(this, Class.forName("ru.bravania.app.feature.device.DeviceFeatureActivity"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setAction(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        launchIntent = intent
    }
    val pendingIntent = PendingIntent.getActivity(this, 0, launchIntent, defaultPendingIntentFlag())
    val text = this.getString(R.string.widget_update_notification_description)
    val inboxStyleHeaderContent = this.getString(R.string.widget_update_notification_title)
    // The notification is ongoing, silent and at minimum priority. Its inbox style repeats the
    // description as a single line, and setLocalOnly keeps it off bridged devices.
    return notificationBuilder.setOngoing(true).setAutoCancel(true).setSmallIcon(R.mipmap.ic_widget_notification).setContentTitle(inboxStyleHeaderContent).setContentText(text).setOnlyAlertOnce(true).setContentIntent(pendingIntent).setSilent(true).setVisibility(NotificationCompat.VISIBILITY_SECRET).setContentInfo(this.getString(R.string.app_name)).setPriority(NotificationCompat.PRIORITY_MIN).setStyle(NotificationCompat.InboxStyle().setBigContentTitle(inboxStyleHeaderContent).addLine(text)).setLocalOnly(true).build()
}

/**
 * Example: a value equal to WidgetDeviceIdSameAsInApp.deviceId maps to that object; any other
 * value, say 42, becomes WidgetDeviceIdFixed(42).
 */
fun Long.toWidgetDeviceId(): WidgetDeviceId = if (this == WidgetDeviceIdSameAsInApp.deviceId) WidgetDeviceIdSameAsInApp else WidgetDeviceIdFixed(this)

/**
 * A missing key returns the same-as-in-app id, so toWidgetDeviceId then gives
 * WidgetDeviceIdSameAsInApp.
 */
fun Data.getDeviceId(): Long = this.getLong("deviceId", WidgetDeviceIdSameAsInApp.deviceId)

/**
 * Writes under the same key that getDeviceId reads.
 */
fun Data.Builder.putDeviceId(deviceId: Long): Data.Builder = this.putLong("deviceId", deviceId)
