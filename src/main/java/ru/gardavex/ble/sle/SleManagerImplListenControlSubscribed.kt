/*
 * Subscription callback for the control listener; the Disposable is unused and one info-level line
 * is logged.
 */
package ru.gardavex.ble.sle

import io.reactivex.disposables.Disposable
import ru.bravania.lib.log.SLog

internal object SleManagerImplListenControlSubscribed : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        SLog.i("SleManager", "[listenControl] subscribed")
    }
}
