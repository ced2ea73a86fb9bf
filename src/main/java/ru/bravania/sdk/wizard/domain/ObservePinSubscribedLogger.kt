/*
 * Logs that observePin was subscribed; it takes a Reactive Streams Subscription and ignores it.
 */
package ru.bravania.sdk.wizard.domain

import org.reactivestreams.Subscription

import ru.bravania.lib.log.SLog

internal object ObservePinSubscribedLogger : (Subscription) -> Unit {

    override fun invoke(subscription: Subscription) {
        SLog.v("WizardInteractor", "[observePin] subscribed")
    }
}
