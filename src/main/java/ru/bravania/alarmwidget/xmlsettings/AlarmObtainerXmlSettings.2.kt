package ru.bravania.alarmwidget.xmlsettings

import io.reactivex.Observable
import ru.bravania.sdk.alarmwidget.domain.model.AlarmItem
import ru.bravania.sdk.alarmwidget.domain.model.AlarmListImpl
import ru.bravania.sdk.device.domain.model.BleConnectionEstablished
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.StatusOffline
import ru.bravania.sdk.device.domain.model.StatusOnline
import ru.bravania.sdk.xmlsettings.data.context.XmlSettingsContext
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Field

private const val TAG = "AlarmObtainerXmlSettings"

private const val DEFAULT_ALPHA_VALUE = 0.6F
private const val FIRST_ALARM = 0
private const val SECOND_ALARM = 1
private const val THIRD_ALARM = 2
private const val MAX_ALARM_COUNT = 3

internal fun Observable<XmlSettingsContext>.checkFieldsNotNullAndGet(
    onFieldNull: () -> Unit
): Observable<Pair<XmlSettingsContext, List<Field>>> = map { context: XmlSettingsContext ->
    context.getAllAlarmFields(onFieldNull)
}

private fun XmlSettingsContext.getAllAlarmFields(
    onFieldNull: () -> Unit = { }
): Pair<XmlSettingsContext, List<Field>> {
    // Order is grouped by kind (enabled, hour, minute, weekday), each for alarms 0, 1, 2 in turn.
    val fields = arrayOf(
        getField(keyAlarmEnabled(FIRST_ALARM)),
        getField(keyAlarmEnabled(SECOND_ALARM)),
        getField(keyAlarmEnabled(THIRD_ALARM)),
        getField(keyAlarmHour(FIRST_ALARM)),
        getField(keyAlarmHour(SECOND_ALARM)),
        getField(keyAlarmHour(THIRD_ALARM)),
        getField(keyAlarmMinute(FIRST_ALARM)),
        getField(keyAlarmMinute(SECOND_ALARM)),
        getField(keyAlarmMinute(THIRD_ALARM)),
        getField(keyAlarmWeekday(FIRST_ALARM)),
        getField(keyAlarmWeekday(SECOND_ALARM)),
        getField(keyAlarmWeekday(THIRD_ALARM))
    )
    // If any of the twelve lookups is missing, onFieldNull runs once and the missing entries are
    // dropped, so the list can hold fewer than twelve and positions shift.
    if (fields.any { it == null }) onFieldNull()
    val filtered = fields.filterNotNull()
    return this to filtered
}

/**
 * The BLE flag can be true only while offline; an online device always yields false there.
 */
internal fun mapAlarmsFromXmlSettings(
    device: Device,
    alarms: List<AlarmItem>,
    alpha: Float
) = AlarmListImpl(
    device.id,
    device.name,
    alarms,
    alpha,
    device.status is StatusOnline,
    (device.status as? StatusOffline)?.bleConnection is BleConnectionEstablished
)

internal fun XmlSettingsContext.createAlarmData(alarmNumber: Int) = AlarmItem(
    isEnabled = getEnabled(alarmNumber),
    hours = getHours(alarmNumber),
    minutes = getMinutes(alarmNumber),
    daysOfTheWeek = getWeekdays(alarmNumber)
)
