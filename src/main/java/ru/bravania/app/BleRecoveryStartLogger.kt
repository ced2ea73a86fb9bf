/*
 * Logs at verbose level that BLE recovery has started, on receiving the subscription's disposable.
 */
package ru.bravania.app

import io.reactivex.disposables.Disposable
import ru.bravania.lib.log.SLog

internal object BleRecoveryStartLogger : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        SLog.v("BravaNia", "[startBleRecovery] no args", disposable)
    }
}
