/*
 * Subscription callback that tells the engine a sync has started. The subscription argument itself
 * is never used.
 */
package ru.bravania.widgetsync.domain

import org.reactivestreams.Subscription

/**
 * [Subscription] → [WidgetSyncEngineImpl.onSyncStarted]
 */
internal class SyncStartListener(
    private val impl: WidgetSyncEngineImpl
) : (Subscription) -> Unit {
    override fun invoke(subscription: Subscription) = impl.onSyncStarted()
}
