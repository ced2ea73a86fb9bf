/*
 * Logs each Settings value emitted for a device's sensors stream at debug level, tagged with the
 * device id.
 */
package ru.bravania.sdk.settings.data

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.model.device.Settings

internal class SensorsEmitLogger(private val deviceId: Long) : (Settings) -> Unit {

    override fun invoke(settings: Settings) {
        SLog.d("SettingsRepository", "[getSensors] emitted[%s]: %s", deviceId, settings)
    }
}
