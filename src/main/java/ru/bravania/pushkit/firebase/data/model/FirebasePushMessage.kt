/*
 * Holds one push message's fields for the PushMessage contract. As a data class it compares by
 * every field; data is a string-to-string map and notification may be null.
 */
package ru.bravania.pushkit.firebase.data.model

import ru.bravania.pushkit.domain.model.PushMessage

data class FirebasePushMessage(
    override val from: String?,
    override val to: String?,
    override val collapseKey: String?,
    override val messageId: String?,
    override val messageType: String?,
    override val sentTime: Long,
    override val ttl: Int,
    override val originalPriority: Int,
    override val priority: Int,
    override val notification: FirebasePushNotification?,
    override val data: Map<String, String>
) : PushMessage
