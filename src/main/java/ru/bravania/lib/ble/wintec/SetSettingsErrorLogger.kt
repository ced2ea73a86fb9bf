/*
 * Logs a failure of the setSettings chain as an error under the WintecManager tag.
 */
package ru.bravania.lib.ble.wintec

import ru.bravania.lib.log.SLog

internal object SetSettingsErrorLogger : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        SLog.e("WintecManager", "[getSettings] failed: %s", e)
    }

}
