/*
 * Helpers for scheduling widget workers with WorkManager and for the notification shown while they
 * run in the foreground. The reified builders make either a request delayed by 36500 days or an
 * expedited request. enqueueUnique and enqueueUniquePending put it under a unique tag with KEEP,
 * and the second one checks the existing work first. getForegroundInfo creates the silent,
 * minimum-importance channel before building the notification that uses it.
 */
@file:JvmName("WorkerExtKt")

package ru.bravania.alarmwidget.main

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.TimeUnit
import ru.bravania.lib.log.SLog

private const val UPDATE_NOTIFICATION_ID = 5673
private const val UPDATE_NOTIFICATION_CHANNEL_ID = "id_widget_update"
private const val HUNDRED_YEARS = 36500L

/**
 * Inline and reified so that T::class.java is resolved at each call site; it returns a builder, so
 * the caller must still call build.
 */
inline fun <reified T : ListenableWorker> infinitePendingRequest(): OneTimeWorkRequest.Builder {
    // 36500 days, about a hundred years
    return OneTimeWorkRequest.Builder(T::class.java)
        .setInitialDelay(36500L, TimeUnit.DAYS)
}

/**
 * When the app has no expedited quota left, WorkManager runs the request as ordinary work instead
 * of rejecting it.
 */
inline fun <reified T : ListenableWorker> expeditedWorkRequest(): OneTimeWorkRequest.Builder {
    return OneTimeWorkRequest.Builder(T::class.java)
        .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
}

/**
 * With KEEP, if unfinished work already exists under this tag, this request is dropped and the
 * existing work stays.
 */
fun OneTimeWorkRequest.enqueueUnique(context: Context, tag: String): Operation {
    return WorkManager.getInstance(context).enqueueUniqueWork(
        tag,
        ExistingWorkPolicy.KEEP,
        this
    )
}

fun OneTimeWorkRequest.enqueueUniquePending(context: Context, tag: String) {
    // Both get() calls block the calling thread until WorkManager returns the list of work under
    // the tag.
    val workManager = WorkManager.getInstance(context)
    // Enqueue again when there is no work under the tag or some of it has finished
    val cancelled = workManager.getWorkInfosForUniqueWork(tag)
        .get()
        .run { isEmpty() || any { it.state.isFinished } }
    SLog.v(
        this.javaClass.simpleName,
        "[enqueueUniquePending] work: %s, cancelled: %s",
        workManager.getWorkInfosForUniqueWork(tag).get(),
        cancelled
    )
    // Example: an empty list or a single CANCELLED entry gives true, so the request is enqueued. A
    // single ENQUEUED or RUNNING entry gives false, and the call returns without enqueuing.
    if (cancelled) {
        WorkManager.getInstance(context).enqueueUniqueWork(
            tag,
            ExistingWorkPolicy.KEEP,
            this
        )
    }
}

/**
 * Returns a future that is already complete, because nothing here waits. The channel is created
 * first because the notification refers to its id.
 */
fun Context.getForegroundInfo(): ListenableFuture<ForegroundInfo> {
    createNotificationChannel(applicationContext)
    return Futures.immediateFuture(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundInfo(
                UPDATE_NOTIFICATION_ID,
                buildNotification(applicationContext),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC or
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE
            )
        } else {
            ForegroundInfo(
                UPDATE_NOTIFICATION_ID,
                buildNotification(applicationContext)
            )
        }
    )
}

private fun createNotificationChannel(context: Context) {
    // Notification channels exist only from O on. Below O nothing is created, and the
    // notification's own priority and visibility settings take effect.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val name = context.getString(R.string.alarm_widget_update_notification_title)
        val description = context.getString(R.string.alarm_widget_update_notification_description)
        val importance = NotificationManager.IMPORTANCE_MIN
        // Creating a channel whose id already exists changes only its name and description, so
        // this can run on every foreground request.
        val channel = NotificationChannel(UPDATE_NOTIFICATION_CHANNEL_ID, name, importance)
        channel.description = description
        channel.setShowBadge(false)
        channel.lockscreenVisibility = Notification.VISIBILITY_SECRET
        channel.setSound(null, null)
        channel.enableLights(false)
        channel.enableVibration(false)
        val notificationManager = context.getSystemService(NotificationManager::class.java)
        notificationManager?.createNotificationChannel(channel)
    }
}

private fun buildNotification(context: Context): Notification {
    // Uses the package's Leanback launch intent when there is one. Otherwise it builds a launcher
    // intent for a named activity class, and Class.forName throws ClassNotFoundException if that
    // class is missing.
    val activityIntent = context.packageManager
        .getLeanbackLaunchIntentForPackage(context.packageName)
        ?: Intent(context, Class.forName("ru.bravania.app.feature.device.DeviceFeatureActivity"))
            .run {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                action = Intent.ACTION_MAIN
                addCategory(Intent.CATEGORY_LAUNCHER)
                this
            }
    // Request code 0 and no update flag, so a matching PendingIntent that already exists is
    // reused.
    val pendingActivityIntent = PendingIntent.getActivity(
        context,
        0,
        activityIntent,
        defaultPendingIntentFlag()
    )
    val notificationText = context.getString(R.string.alarm_widget_update_notification_description)
    val notificationTitle = context.getString(R.string.alarm_widget_update_notification_title)
    // Silent, local-only and secret: the notification never alerts, is not bridged to other
    // devices and is hidden on the lock screen.
    return NotificationCompat.Builder(context, UPDATE_NOTIFICATION_CHANNEL_ID)
        .setOngoing(true)
        .setAutoCancel(true)
        .setSmallIcon(R.mipmap.ic_widget_notification)
        .setContentTitle(notificationTitle)
        .setContentText(notificationText)
        .setOnlyAlertOnce(true)
        .setContentIntent(pendingActivityIntent)
        .setSilent(true)
        .setVisibility(NotificationCompat.VISIBILITY_SECRET)
        .setContentInfo(context.getString(R.string.app_name))
        .setPriority(NotificationCompat.PRIORITY_MIN)
        .setStyle(
            NotificationCompat.InboxStyle()
                .setBigContentTitle(notificationTitle)
                .addLine(notificationText)
        )
        .setLocalOnly(true)
        .build()
}

/**
 * FLAG_IMMUTABLE stops whoever sends the PendingIntent from filling in or changing the fields of
 * the wrapped intent.
 */
private fun defaultPendingIntentFlag(): Int = PendingIntent.FLAG_IMMUTABLE
