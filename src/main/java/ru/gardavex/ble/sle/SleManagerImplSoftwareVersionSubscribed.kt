/*
 * Subscription callback for the software-version read; the Disposable is ignored and one verbose
 * log line is written.
 */
package ru.gardavex.ble.sle

import io.reactivex.disposables.Disposable
import ru.bravania.lib.log.SLog

internal object SleManagerImplSoftwareVersionSubscribed : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        SLog.v("SleManager", "[getSoftwareVersion] subscribed")
    }
}
