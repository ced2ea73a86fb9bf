/*
 * Logs a failed alarm update as an error, tagged with the device ID.
 */
package ru.bravania.sdk.settings.data

import ru.bravania.lib.log.SLog

internal class SetAlarmsErrorLog(private val deviceId: Long) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("SettingsRepository", "[setAlarms] failed[%s]: %s", deviceId, e)
    }
}
