/*
 * Platform-neutral push notification view exposing only its nullable body text.
 */
package ru.bravania.pushkit.domain.model

interface PushNotification {
    val body: String?
}
