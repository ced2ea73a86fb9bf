/*
 * Logs the Settings returned after a successful sensor update at debug level, with the device ID.
 */
package ru.bravania.sdk.settings.data

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.model.device.Settings

internal class SetSensorsSuccessLog(private val deviceId: Long) :
    (Settings) -> Unit {
    override fun invoke(settings: Settings) {
        SLog.d("SettingsRepository", "[setSensors] succeed[%s]: %s", deviceId, settings)
    }
}
