/*
 * Logs at debug level that a device info request started; it takes no arguments.
 */
package ru.bravania.lib.ble.wintec

import io.reactivex.disposables.Disposable

import ru.bravania.lib.log.SLog

internal object GetDeviceInfoStarted : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        SLog.d("WintecManager", "[getDeviceInfo] no args")
    }
}
