/*
 * Copies Firebase RemoteMessage fields one by one into the module's own message and notification
 * models, so the domain layer receives them through PushMessage.
 */
package ru.bravania.pushkit.firebase.data.mapper

import com.google.firebase.messaging.RemoteMessage
import ru.bravania.pushkit.firebase.data.model.FirebasePushMessage
import ru.bravania.pushkit.firebase.data.model.FirebasePushNotification

class FirebaseRemoteMessageMapper {

    fun map(remoteMessage: RemoteMessage): FirebasePushMessage {
        // The notification is mapped only when present, otherwise null; data is passed on as
        // RemoteMessage returns it.
        return FirebasePushMessage(
            remoteMessage.from,
            remoteMessage.to,
            remoteMessage.collapseKey,
            remoteMessage.messageId,
            remoteMessage.messageType,
            remoteMessage.sentTime,
            remoteMessage.ttl,
            remoteMessage.originalPriority,
            remoteMessage.priority,
            remoteMessage.notification?.let(::map),
            remoteMessage.data
        )
    }

    fun map(notification: RemoteMessage.Notification): FirebasePushNotification {
        // Localization argument arrays become lists, and the link Uri becomes its string form;
        // each stays null when absent.
        return FirebasePushNotification(
            notification.title,
            notification.titleLocalizationKey,
            notification.titleLocalizationArgs?.toList(),
            notification.body,
            notification.bodyLocalizationKey,
            notification.bodyLocalizationArgs?.toList(),
            notification.icon,
            notification.sound,
            notification.tag,
            notification.color,
            notification.clickAction,
            notification.link?.toString()
        )
    }
}
