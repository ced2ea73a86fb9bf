/*
 * Converts an alarm between the domain `Alarm` model and the screen's `AlarmState`, in both
 * directions.
 */
package ru.bravania.app.feature.alarmsettings.mapper

import ru.bravania.app.feature.alarmsettings.model.AlarmState
import ru.bravania.sdk.settings.domain.model.Alarm

internal interface AlarmMapper {
    fun mapToAlarmState(alarm: Alarm): AlarmState
    fun mapToDomain(alarm: AlarmState): Alarm
}
