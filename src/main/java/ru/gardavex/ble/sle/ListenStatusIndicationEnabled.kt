/*
 * Logs that status indication is enabled; the received notification Observable itself is ignored.
 */
package ru.gardavex.ble.sle

import io.reactivex.Observable
import ru.bravania.lib.log.SLog

internal object ListenStatusIndicationEnabled : (Observable<ByteArray>) -> Unit {

    override fun invoke(observable: Observable<ByteArray>) {
        SLog.i("SleManager", "[listenStatus] indication enabled")
    }

}
