/*
 * Shared push content fields; PayloadAd and PayloadEvent override them, both with a non-null
 * eventType.
 */
package ru.bravania.app.pushnotification.model

sealed class Payload{
    abstract val eventType: String?
    abstract val deviceName: String?
    abstract val text: String?
    abstract val actions: List<Action>
}
