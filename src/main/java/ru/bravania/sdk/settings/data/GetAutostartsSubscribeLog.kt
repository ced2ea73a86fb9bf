/*
 * Takes a reactive-streams Subscription, ignores it, and logs the device id at debug level under
 * the getAutostarts tag.
 */
package ru.bravania.sdk.settings.data

import org.reactivestreams.Subscription
import ru.bravania.lib.log.SLog

class GetAutostartsSubscribeLog(
        private val deviceId: Long
) : (Subscription) -> Unit {

    override fun invoke(subscription: Subscription) {
        SLog.d("SettingsRepository", "[getAutostarts] deviceId: %s", deviceId)
    }
}
