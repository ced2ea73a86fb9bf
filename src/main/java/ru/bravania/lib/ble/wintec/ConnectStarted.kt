/*
 * On subscription to a connect, logs the address and publishes a connecting state through the
 * manager; the passed disposable goes unused.
 */
package ru.bravania.lib.ble.wintec

import io.reactivex.disposables.Disposable

import ru.bravania.lib.ble.wintec.state.WintecStateConnecting
import ru.bravania.lib.log.SLog

internal class ConnectStarted(
    private val address: String,
    private val impl: WintecManagerImpl
) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        SLog.d("WintecManager", "[connect] address: %s", address)
        impl.state.publish(WintecStateConnecting(address))
    }
}
