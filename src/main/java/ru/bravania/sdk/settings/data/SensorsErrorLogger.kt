/*
 * Logs a sensors stream failure at error level, together with the device id.
 */
package ru.bravania.sdk.settings.data

import ru.bravania.lib.log.SLog

internal class SensorsErrorLogger(private val deviceId: Long) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        SLog.e("SettingsRepository", "[getSensors] failed[%s]: %s", deviceId, e)
    }
}
