/*
 * Logs a reconnect scheduling error at error level, with the address passed in at construction.
 */
package ru.gardavex.ble.sle

import ru.bravania.lib.log.SLog

internal class ScheduleReconnectFailed(private val address: String) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("SleManager", "[scheduleReconnect] failed(%s): %s", address, e)
    }
}
