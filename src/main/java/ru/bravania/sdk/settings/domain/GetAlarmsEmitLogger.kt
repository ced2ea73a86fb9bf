/*
 * Logs each emitted list of alarms at debug level; because it is an object, it carries no
 * deviceId.
 */
package ru.bravania.sdk.settings.domain

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.settings.domain.model.Alarm

internal object GetAlarmsEmitLogger : (List<Alarm>) -> Unit {

    override fun invoke(list: List<Alarm>) {
        SLog.d("SettingsInteractor", "[getAlarms] emitted: %s", list)
    }
}
