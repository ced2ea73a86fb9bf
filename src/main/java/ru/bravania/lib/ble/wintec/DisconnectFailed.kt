/*
 * Logs a failed disconnect with its address, then passes the error, wrapped with a disconnect
 * label, to SLog.report.
 */
package ru.bravania.lib.ble.wintec

import ru.bravania.lib.log.SLog

internal class DisconnectFailed(
    private val address: String
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("WintecManager", "[disconnect] failed(%s): %s", address, e)
        SLog.report(e.wrap("disconnect"))
    }
}
