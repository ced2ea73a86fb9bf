/*
 * Logs the address at debug level when a disconnect subscription starts; the disposable is
 * ignored.
 */
package ru.bravania.lib.ble.wintec

import io.reactivex.disposables.Disposable

import ru.bravania.lib.log.SLog

internal class DisconnectStarted(
    private val address: String
) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        SLog.d("WintecManager", "[disconnect] address: %s", address)
    }
}
