/*
 * Logs at verbose level when the readSerial Single is subscribed; the Disposable is not kept.
 */
package ru.gardavex.ble.sle

import io.reactivex.disposables.Disposable
import ru.bravania.lib.log.SLog

internal object ReadSerialSubscribed : (Disposable) -> Unit {

    override fun invoke(disposable: Disposable) {
        SLog.v("SleManager", "[readSerial] subscribed")
    }

}
