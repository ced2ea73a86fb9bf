package ru.bravania.sdk.settings.data

import ru.bravania.lib.slnet.model.device.Settings
import ru.bravania.lib.slnet.model.device.Timer
import ru.bravania.sdk.settings.domain.model.Alarm

object GetAlarmsMapper : (Settings) -> List<Alarm> {

    /**
     * A missing remote start section maps to an empty timer list, not an error.
     */
    override fun invoke(it: Settings): List<Alarm> =
            mapper.mapToDomain(it.remoteStart?.timers ?: emptyList<Timer>())
}
