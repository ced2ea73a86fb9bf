/*
 * Logs a fixed debug line on subscribing to the button-down send, which takes no arguments.
 */
package ru.gardavex.ble.sle

import io.reactivex.disposables.Disposable
import ru.bravania.lib.log.SLog

internal object SendBtnDownSubscribed : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        SLog.d("SleManager", "[sendBtnDown] no args")
    }
}
