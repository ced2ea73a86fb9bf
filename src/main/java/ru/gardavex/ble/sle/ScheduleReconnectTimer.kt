/*
 * On each timer tick, logs the stored address at info level; the tick value is ignored.
 */
package ru.gardavex.ble.sle

import ru.bravania.lib.log.SLog

internal class ScheduleReconnectTimer(private val address: String) : (Long) -> Unit {
    override fun invoke(tick: Long) {
        SLog.i("SleManager", "[scheduleReconnect] time to connect: %s", address)
    }
}
