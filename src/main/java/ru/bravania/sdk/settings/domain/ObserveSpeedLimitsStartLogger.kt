/*
 * Logs that observeSpeedLimits started, with no arguments; the Subscription is accepted only to
 * fit the function type and is never read.
 */
package ru.bravania.sdk.settings.domain

import org.reactivestreams.Subscription

import ru.bravania.lib.log.SLog

internal object ObserveSpeedLimitsStartLogger : (Subscription) -> Unit {
    override fun invoke(subscription: Subscription) {
        SLog.d("SettingsInteractor", "[observeSpeedLimits] no args")
    }
}
