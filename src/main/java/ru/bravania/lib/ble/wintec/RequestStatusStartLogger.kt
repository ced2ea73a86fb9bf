/*
 * Logs that getStatus was called with no arguments, at the moment a status request is subscribed.
 */
package ru.bravania.lib.ble.wintec

import io.reactivex.disposables.Disposable

import ru.bravania.lib.log.SLog

// getStatus
internal object RequestStatusStartLogger : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        SLog.d("WintecManager", "[getStatus] no args")
    }
}
