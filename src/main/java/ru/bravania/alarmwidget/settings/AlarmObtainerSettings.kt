/*
 * Builds the alarm list that the alarm widget shows for one device. getAlarms first reads the
 * widget transparency from app settings. It then subscribes to the device's alarm stream and turns
 * each received list into a domain list through mapToDomain and its two private helpers. The
 * transparency captured in the first step and the device's connection status are attached to every
 * mapped list.
 */
package ru.bravania.alarmwidget.settings

import io.reactivex.Single
import ru.bravania.alarmwidget.common.AlarmObtainer
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.alarmwidget.domain.model.AlarmItem
import ru.bravania.sdk.alarmwidget.domain.model.AlarmList
import ru.bravania.sdk.alarmwidget.domain.model.AlarmListImpl
import ru.bravania.sdk.alarmwidget.domain.model.DayItem
import ru.bravania.sdk.alarmwidget.domain.model.DayItemV3
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor
import ru.bravania.sdk.device.domain.model.BleConnectionEstablished
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.StatusOffline
import ru.bravania.sdk.device.domain.model.StatusOnline
import ru.bravania.sdk.settings.domain.SettingsInteractor
import ru.bravania.sdk.settings.domain.model.Alarm
import ru.bravania.sdk.settings.domain.model.DayOfWeek

private const val TAG = "AlarmObtainerSettings"

internal const val DEFAULT_ALPHA_VALUE = 0.6f

internal fun mapToDomain(
    deviceId: Long,
    deviceName: String,
    alarms: List<Alarm>,
    alpha: Float,
    online: Boolean,
    bleOnline: Boolean
): AlarmListImpl =
    AlarmListImpl(
        deviceId = deviceId,
        deviceName = deviceName,
        list = mapListAlarmToDomain(alarms),
        alpha = alpha,
        online = online,
        bleOnline = bleOnline
    )

/**
 * Keeps the input order and size: each Alarm becomes one AlarmItem whose hours and minutes come
 * from its local time, so an empty input gives an empty list.
 */
private fun mapListAlarmToDomain(alarms: List<Alarm>) =
    alarms.map { alarm ->
        val time = alarm.getLocalTime()
        AlarmItem(
            hours = time.hour,
            minutes = time.minute,
            days = mapListDayOfWeekToDomain(alarm.daysOfWeek),
            enabled = alarm.enabled
        )
    }

/**
 * Always returns seven entries in a fixed order, Monday first, whatever the input holds. Each flag
 * only tells whether that day appears, so duplicates change nothing and an empty list gives seven
 * false entries. For [MONDAY, FRIDAY], the first and fifth entries are true.
 */
private fun mapListDayOfWeekToDomain(days: List<DayOfWeek>): List<DayItem> =
    listOf(
        DayItemV3(INDEX_MONDAY, days.contains(DayOfWeek.MONDAY)),
        DayItemV3(INDEX_TUESDAY, days.contains(DayOfWeek.TUESDAY)),
        DayItemV3(INDEX_WEDNESDAY, days.contains(DayOfWeek.WEDNESDAY)),
        DayItemV3(INDEX_THURSDAY, days.contains(DayOfWeek.THURSDAY)),
        DayItemV3(INDEX_FRIDAY, days.contains(DayOfWeek.FRIDAY)),
        DayItemV3(INDEX_SATURDAY, days.contains(DayOfWeek.SATURDAY)),
        DayItemV3(INDEX_SUNDAY, days.contains(DayOfWeek.SUNDAY))
    )

class AlarmObtainerSettings(
    private val appSettingsInteractor: AppSettingsInteractor,
    private val settingsInteractor: SettingsInteractor
) : AlarmObtainer {
    // Disposing the returned Single also disposes the inner subscription through setDisposable. An
    // error from either the settings read or the alarm stream is passed on as the Single's error.
    override fun getAlarms(device: Device): Single<AlarmList> =
        Single.create<AlarmList> { emitter ->

            var alarmList: AlarmList? = null
            var alpha: Float = DEFAULT_ALPHA_VALUE

            // The last mapped list is emitted once the alarms stream completes
            emitter.setDisposable(
                appSettingsInteractor.getSettings().map { it.widget.transparency }
                    .doOnSuccess { alpha = it }
                    .flatMapPublisher { settingsInteractor.getAlarms(deviceId = device.id) }
                    .map {
                        // Status is read again for each emitted list. online is true only for
                        // StatusOnline, and bleOnline is true only for StatusOffline with an
                        // established BLE connection, so the two are never true together.
                        val status = device.status
                        mapToDomain(
                            deviceId = device.id,
                            deviceName = device.name,
                            alarms = it,
                            alpha = alpha,
                            online = status is StatusOnline,
                            bleOnline = (status as? StatusOffline)?.bleConnection is BleConnectionEstablished
                        )
                    }
                    .doOnNext { alarmList = it }
                    .doOnComplete { alarmList?.let(emitter::onSuccess) }
                    .doOnError(emitter::onError)
                    .subscribe()
            )
        }
            .doOnSubscribe { SLog.v(TAG, "[getAlarms] no args") }
            .doOnSuccess { SLog.v(TAG, "[getAlarms] alarmList: %s", it) }
            .doOnError { SLog.e(TAG, "[getAlarms] failed: %s", it) }
}
