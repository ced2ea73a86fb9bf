/*
 * Subscription callback for a connect attempt; it ignores the Disposable and only logs the device
 * address at debug level.
 */
package ru.gardavex.ble.sle

import io.reactivex.disposables.Disposable
import ru.bravania.lib.log.SLog

internal class SleManagerImplConnectSubscribed(
    private val address: String
) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        SLog.d("SleManager", "[connect] subscribed(%s)", address)
    }
}
