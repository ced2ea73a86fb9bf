/*
 * Logs the device id when a push-config stream is subscribed; the Subscription argument itself is
 * not used.
 */
package ru.bravania.sdk.settings.data

import org.reactivestreams.Subscription

import ru.bravania.lib.log.SLog

internal class PushConfigSubscribeLogger(private val deviceId: Long) : (Subscription) -> Unit {

    override fun invoke(subscription: Subscription) {
        SLog.d("SettingsRepository", "[getPushConfig] deviceId: %s", deviceId)
    }
}
