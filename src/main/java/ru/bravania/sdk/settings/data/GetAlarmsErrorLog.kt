/*
 * Error callback for getAlarms that logs the failure at error level with the device id and
 * throwable.
 */
package ru.bravania.sdk.settings.data

import ru.bravania.lib.log.SLog

class GetAlarmsErrorLog(
        private val deviceId: Long
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        SLog.e("SettingsRepository", "[getAlarms] failed[%s]: %s", deviceId, e)
    }
}
