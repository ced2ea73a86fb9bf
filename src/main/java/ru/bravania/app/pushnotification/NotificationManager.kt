package ru.bravania.app.pushnotification

import ru.bravania.app.pushnotification.model.Notification
import ru.bravania.app.pushnotification.model.SystemChannel

/**
 * Posts push notifications and reports on their per-event-type channels.
 */
interface NotificationManager {

    /** The sound and vibration of the channel of this event type; null when there is none. */
    fun getChannelSoundInfo(eventType: String): SystemChannel?

    /** Deletes the channel of this event type, so the next notification creates it anew. */
    fun removeChannelByEventType(eventType: String)

    fun showNotification(notification: Notification)
}
