/*
 * Helpers for the ongoing notification about extending the engine start time. formatTimer turns
 * remaining seconds into localized text, and createNotificationChannel registers the quiet channel
 * that the notification is posted to. createNotificationChannel returns the same Context, so it
 * can be chained right before buildProlongNotification, which uses the same channel id and must
 * follow channel creation on Android 8 and later. The two Timer extensions read seconds only from
 * TimerImpl.
 */
package ru.bravania.app.cmd

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build

import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat

import ru.bravania.app.R
import ru.bravania.app.navigation.FeatureLauncher
import ru.bravania.app.util.ElapsedTimeFormatter
import ru.bravania.app.util.ElapsedTimeFormatterImpl
import ru.bravania.app.util.defaultPendingIntentFlag
import ru.bravania.sdk.device.domain.model.Timer
import ru.bravania.sdk.device.domain.model.TimerImpl

/**
* Уведомление о продлении времени запуска двигателя
*/
const val TIMER_NOTIFICATION_CHANNEL_ID = "id_timer_notification"
/**
 * RGB LED colour for setLights; the two periods below are milliseconds on and off, so the LED
 * blinks for 0.5 s every 3 s.
 */
const val NOTIFICATION_LED_COLOR = 0x73DAFA
const val NOTIFICATION_LED_COLOR_PERIOD_ON = 500
const val NOTIFICATION_LED_COLOR_PERIOD_OFF = 2500

private const val SECONDS_IN_MINUTE = 60

/**
 * One shared formatter instance, used by every formatTimer call.
 */
val elapsedTimeFormatter: ElapsedTimeFormatter = ElapsedTimeFormatterImpl()

/**
* Отформатировать таймер для показа на экране
*/
internal fun Context.formatTimer(timerSeconds: Int): String {
   val timerMinutes = elapsedTimeFormatter.formatElapsedTimeMinutes(timerSeconds)
   val timerHours = elapsedTimeFormatter.formatElapsedTimeHours(timerSeconds)

   // Branches are checked in order: a non-zero hours value with a whole-hour minutes value gives
   // the hours-only text, other non-zero hours give hours plus minutes, and only when hours are
   // zero does the under-a-minute check apply; for example, zero hours with timerSeconds 45 gives
   // the fixed under-a-minute string.
   return if (timerHours > 0 && timerMinutes % 60 == 0) {
       val template = getString(R.string.notification_autostart_one_hour)
       String.format(template, timerHours)
   } else if (timerHours > 0) {
       val template = getString(R.string.notification_autostart_more_one_hour)
       String.format(template, timerHours, timerMinutes)
   } else if (timerSeconds < SECONDS_IN_MINUTE) {
       getString(R.string.notification_autostart_less_one_minute)
   } else {
       val template = getString(R.string.notification_autostart_normal)
       String.format(template, timerMinutes)
   }
}

/**
 * Создать канал
 */
internal fun Context.createNotificationChannel(): Context {
    // Channels exist only from Android 8, so earlier versions skip this and just return the
    // Context.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val name = getString(R.string.channel_timer)
        val descriptionText = getString(R.string.channel_timer_description)
        // Low importance plus no sound, no badge and secret lock-screen visibility keeps the
        // repeated timer updates quiet.
        val importance = NotificationManager.IMPORTANCE_LOW

        val channel = NotificationChannel(TIMER_NOTIFICATION_CHANNEL_ID, name, importance)
        channel.description = descriptionText
        channel.setShowBadge(false)
        channel.lockscreenVisibility = Notification.VISIBILITY_SECRET
        channel.setSound(null, null)

        val notificationManager: NotificationManager? = getSystemService(NotificationManager::class.java)
        // A null manager is skipped, so the channel is then simply not registered.
        notificationManager?.createNotificationChannel(channel)
    }
    return this
}

/**
* Оповещение в статус баре для напоминания к продлению времени запуска двигателя
*/
@Suppress("SameParameterValue")
internal fun Context.buildProlongNotification(
    title: String,
    content: String,
    @DrawableRes smallIcon: Int,
    actions: List<NotificationCompat.Action> = emptyList()
): Notification {
    // Tapping the notification opens the device screen; request code 0 is the same on every call.
    val pendingIntent = PendingIntent.getActivity(
        this,
        0,
        FeatureLauncher.deviceComponentIntent(this),
        defaultPendingIntentFlag()
    )
    val inboxStyle = NotificationCompat.InboxStyle()
        .setBigContentTitle(title)

    val notificationBuilder = NotificationCompat
        .Builder(this, TIMER_NOTIFICATION_CHANNEL_ID)
        .setOngoing(true)
        .setAutoCancel(false)
        .setLights(
            NOTIFICATION_LED_COLOR,
            NOTIFICATION_LED_COLOR_PERIOD_ON,
            NOTIFICATION_LED_COLOR_PERIOD_OFF
        )
        .setOnlyAlertOnce(true)
        .setContentIntent(pendingIntent)
        .setContentTitle(title)
        .setContentText(content)
        .setSmallIcon(smallIcon)
    for (action in actions) {
        notificationBuilder.addAction(action)
    }
    // The expanded view shows the title and the content as its single line.
    notificationBuilder.setStyle(inboxStyle.also { it.addLine(content) })
    return notificationBuilder.build()
}

/**
 * Elvis binds tighter than the comparison, so this is (seconds ?: 0) > 0, and any Timer that is
 * not a TimerImpl counts as inactive.
 */
internal val Timer.isActive get() = (this as? TimerImpl)?.seconds ?: 0 > 0
internal val Timer.timeOrNull get() = (this as? TimerImpl)?.seconds
