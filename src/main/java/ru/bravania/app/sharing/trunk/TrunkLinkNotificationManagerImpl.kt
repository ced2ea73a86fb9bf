/*
 * Shows and removes a single ongoing notification about trunk access, using strings from a context
 * that has the app locale applied. showNotification registers the channel, builds the notification
 * from TrunkLinkNotificationData and posts it under a fixed ID, so a later call replaces the
 * earlier one. cancelNotification removes it by that same ID. The notification cannot be swiped
 * away, so it stays until it is cancelled.
 */
package ru.bravania.app.sharing.trunk

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build

import androidx.core.app.NotificationCompat

import ru.bravania.app.R
import ru.bravania.app.navigation.FeatureDestination
import ru.bravania.app.navigation.FeatureLauncher
import ru.bravania.app.util.defaultPendingIntentFlag
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.locale.android.LocaleManager

class TrunkLinkNotificationManagerImpl(private val context: Context) : TrunkLinkNotificationManager {
    /**
     * Recomputed on every read, so strings follow the locale in effect at that moment rather than
     * the one at construction.
     */
    private val localizedContext: Context
        get() = LocaleManager.applyLocale(context)
    /**
     * The non-null assertion throws if the system returns no NotificationManager.
     */
    private val notificationManager: NotificationManager
        get() = localizedContext.getSystemService(NotificationManager::class.java)!!

    override fun showNotification(trunkLinkNotificationData: TrunkLinkNotificationData) {
        SLog.v(TAG, "[showNotification] data: %s", trunkLinkNotificationData)
        // The channel is registered before each post so it exists before notify on Android O and
        // later.
        createNotificationChannel()
        val notification = buildNotification(trunkLinkNotificationData)
        notificationManager.notify(NOTIFICATION_ID_ACCESS_TO_TRUNK, notification)
    }

    override fun cancelNotification() {
        SLog.v(TAG, "[cancelNotification] no args")
        // Uses the same ID as showNotification, so it removes whichever trunk notification is
        // showing.
        notificationManager.cancel(NOTIFICATION_ID_ACCESS_TO_TRUNK)
    }

    private fun createNotificationChannel() {
        // Channels exist only from Android O, and the builder's channel ID has no effect below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                TRUNK_CHANNEL_ID,
                localizedContext.getString(R.string.trunk_access),
                NotificationManager.IMPORTANCE_LOW
            )
            channel.description = localizedContext.getString(R.string.trunk_access)
            channel.setShowBadge(false)
            // Secret visibility hides the notification on a secure lock screen.
            channel.lockscreenVisibility = Notification.VISIBILITY_SECRET
            channel.setSound(null, null)

            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun buildNotification(trunkLink: TrunkLinkNotificationData): Notification {
        val context = localizedContext

        // Request code 1, unlike the action's 0, keeps the two PendingIntents distinct.
        val contentIntent = PendingIntent.getActivity(
            context, 0x01, FeatureLauncher.deviceComponentIntent(context), defaultPendingIntentFlag()
        )

        // The lifetime line is shown as body text, and the car name from contentText is shown as
        // the title.
        val title = String.format(context.getString(R.string.trunk_access_link_lifetime), trunkLink.expiration)
        val contentText = String.format(context.getString(R.string.trunk_access_car_name), trunkLink.description)

        val notificationBuilder = NotificationCompat.Builder(context, TRUNK_CHANNEL_ID)
            .setOngoing(true)
            .setAutoCancel(false)
            .setSmallIcon(R.mipmap.ic_notification)
            .setContentTitle(contentText)
            .setContentText(title)
            .setContentIntent(contentIntent)
            .setStyle(NotificationCompat.InboxStyle()
                .setBigContentTitle(contentText)
                .addLine(title))

        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            FeatureLauncher.sharingComponentIntent(context, trunkLink.deviceId, FeatureDestination.Sharing.TRUNK),
            defaultPendingIntentFlag()
        )

        // An icon of 0 adds the action button with no icon.
        notificationBuilder.addAction(
            0,
            context.getString(R.string.trunk_close_access),
            pendingIntent
        )

        return notificationBuilder.build()
    }

    private companion object {
        private val TAG = "TrunkLinkNotificationManager"
        private val NOTIFICATION_ID_ACCESS_TO_TRUNK = 7002

        private val TRUNK_CHANNEL_ID = "id_trunk_link"
    }
}
