/*
 * Subscription callback for the RxBle state listener that ignores its Disposable and writes one
 * verbose log line.
 */
package ru.gardavex.ble.sle

import io.reactivex.disposables.Disposable
import ru.bravania.lib.log.SLog

internal object SleManagerImplListenRxBleStateSubscribed : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        SLog.v("SleManager", "[listenRxBleState] subscribed")
    }
}
