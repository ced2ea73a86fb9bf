/*
 * Logs the command passed to the constructor at subscription time, so each sendCmd call needs its
 * own instance.
 */
package ru.bravania.lib.ble.wintec

import io.reactivex.disposables.Disposable

import ru.bravania.lib.ble.wintec.model.WintecCmd
import ru.bravania.lib.log.SLog

internal class SendCmdStartLogger(private val cmd: WintecCmd) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        SLog.d("WintecManager", "[sendCmd] cmd: %s", cmd)
    }
}
