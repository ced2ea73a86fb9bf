/*
 * Logs a received Settings value at debug level as a getAlarms success, together with the device
 * id fixed at construction.
 */
package ru.bravania.sdk.settings.data

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.model.device.Settings

class GetAlarmsSucceedLog(
        private val deviceId: Long
) : (Settings) -> Unit {

    override fun invoke(settings: Settings) {
        SLog.d("SettingsRepository", "[getAlarms] succeed[%s]: %s", deviceId, settings)
    }
}
