/*
 * Logs each emitted sensor list at debug level, tagged with the deviceId captured at construction.
 */
package ru.bravania.sdk.settings.domain

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.settings.domain.model.Sensor

internal class GetSensorsEmitLogger(private val deviceId: Long) : (List<Sensor>) -> Unit {

    override fun invoke(list: List<Sensor>) {
        SLog.d("SettingsInteractor", "[getSensors] emitted[%s]: %s", deviceId, list)
    }
}
