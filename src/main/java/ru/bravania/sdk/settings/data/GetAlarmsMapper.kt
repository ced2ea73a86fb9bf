/*
 * Stateless singleton that turns Settings into a list of Alarm from the remote-start timers.
 */
package ru.bravania.sdk.settings.data

import ru.bravania.lib.slnet.model.device.Settings
import ru.bravania.lib.slnet.model.device.Timer
import ru.bravania.sdk.settings.domain.model.Alarm

object GetAlarmsMapper : (Settings) -> List<Alarm> {

    /**
     * A null remoteStart or null timers list maps an empty timer list instead of failing.
     */
    override fun invoke(settings: Settings): List<Alarm> =
            mapper.mapToDomain(settings.remoteStart?.timers ?: emptyList<Timer>())
}
