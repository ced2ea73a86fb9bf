/*
 * Logs a failed settings request at error level without reporting it further.
 */
package ru.bravania.lib.ble.wintec

import ru.bravania.lib.log.SLog

internal object GetSettingsFailed : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("WintecManager", "[getSettings] failed: %s", e)
    }
}
