/*
 * Logs the device id when a sensors stream is subscribed; the Subscription argument itself is not
 * used.
 */
package ru.bravania.sdk.settings.data

import org.reactivestreams.Subscription

import ru.bravania.lib.log.SLog

internal class SensorsSubscribeLogger(private val deviceId: Long) : (Subscription) -> Unit {

    override fun invoke(subscription: Subscription) {
        SLog.d("SettingsRepository", "[getSensors] deviceId: %s", deviceId)
    }
}
