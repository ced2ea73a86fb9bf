/*
 * Callback for each emitted control-byte Observable; it ignores its argument and logs "indication
 * enabled" at info level.
 */
package ru.gardavex.ble.sle

import io.reactivex.Observable
import ru.bravania.lib.log.SLog

internal object SleManagerImplListenControlIndicationEnabled : (Observable<ByteArray>) -> Unit {
    override fun invoke(observable: Observable<ByteArray>) {
        SLog.i("SleManager", "[listenControl] indication enabled")
    }
}
