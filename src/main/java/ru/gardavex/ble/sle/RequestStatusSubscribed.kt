/*
 * Logs a fixed debug line when the status request is subscribed; the disposable goes unused.
 */
package ru.gardavex.ble.sle

import io.reactivex.disposables.Disposable
import ru.bravania.lib.log.SLog

internal object RequestStatusSubscribed : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        SLog.d("SleManager", "[requestStatus] subscribed")
    }
}
