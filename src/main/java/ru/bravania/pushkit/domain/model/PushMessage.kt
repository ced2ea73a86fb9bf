/*
 * Platform-neutral push message fields, filled from a remote message by the mapper, with data as
 * string key-value pairs.
 */
package ru.bravania.pushkit.domain.model

interface PushMessage {
    val from: String?
    val to: String?
    val collapseKey: String?
    val messageId: String?
    val messageType: String?
    val sentTime: Long
    val ttl: Int
    val originalPriority: Int
    val priority: Int
    val notification: PushNotification?
    val data: Map<String, String>
}
