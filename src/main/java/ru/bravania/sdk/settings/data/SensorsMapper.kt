/*
 * Takes only the sensors field of device Settings and converts it to a list of domain Sensor
 * objects via mapper.mapToDomain.
 */
package ru.bravania.sdk.settings.data

import ru.bravania.lib.slnet.model.device.Settings
import ru.bravania.sdk.settings.domain.model.Sensor

internal object SensorsMapper : (Settings) -> List<Sensor> {
    override fun invoke(settings: Settings) = mapper.mapToDomain(settings.sensors)
}
