/*
 * Subscription callback for the connection-state listener; the Disposable is ignored and only the
 * device address is logged at debug level.
 */
package ru.gardavex.ble.sle

import io.reactivex.disposables.Disposable
import ru.bravania.lib.log.SLog

internal class SleManagerImplListenConnectionSubscribed(
    private val address: String
) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        SLog.d("SleManager", "[listenConnection] subscribed(%s)", address)
    }
}
