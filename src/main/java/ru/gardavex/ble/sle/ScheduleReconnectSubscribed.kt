/*
 * Logs a warning with the stored device address when the reconnect schedule is subscribed; the
 * disposable is ignored.
 */
package ru.gardavex.ble.sle

import io.reactivex.disposables.Disposable
import ru.bravania.lib.log.SLog

internal class ScheduleReconnectSubscribed(private val address: String) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        SLog.w("SleManager", "[scheduleReconnect] address: %s", address)
    }
}
