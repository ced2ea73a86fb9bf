/*
 * Logs a failed sensor update as an error, tagged with the device ID.
 */
package ru.bravania.sdk.settings.data

import ru.bravania.lib.log.SLog

internal class SetSensorsErrorLog(private val deviceId: Long) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("SettingsRepository", "[setSensors] failed[%s]: %s", deviceId, e)
    }
}
