/*
 * Subscription callback for the bond-state listener; it takes a Reactive Streams Subscription
 * rather than a Disposable, ignores it, and logs the address at verbose level.
 */
package ru.gardavex.ble.sle

import org.reactivestreams.Subscription
import ru.bravania.lib.log.SLog

internal class SleManagerImplListenBondStateSubscribed(
    private val address: String
) : (Subscription) -> Unit {
    override fun invoke(subscription: Subscription) {
        SLog.v("SleManager", "[listenBondState] subscribed(%s)", address)
    }
}
