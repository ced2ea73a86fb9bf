/*
 * Notification channel name, sound URI and vibration setting, each of which may be null.
 */
package ru.bravania.app.pushnotification.model

data class SystemChannel(
    val name: String?,
    val uri: String?,
    val vibro: Boolean?,
)
