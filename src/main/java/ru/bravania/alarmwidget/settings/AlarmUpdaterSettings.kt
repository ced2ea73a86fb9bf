/*
 * Reads a device's alarm list, changes it, and writes the whole list back through setAlarms; no
 * alarm is edited on its own. Every public operation follows the same order: getAlarmsSingle
 * fetches the current list as a Single, a mapping step builds the new list, and flatMapCompletable
 * writes it. applyChanges merges edits held in the widget's alarm context, addAlarm appends an
 * alarm and deleteAlarm removes alarms by time. SLog records each subscription, completion and
 * error.
 */
package ru.bravania.alarmwidget.settings

import io.reactivex.Completable
import io.reactivex.Single
import ru.bravania.alarmwidget.common.AlarmUpdater
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.alarmwidget.domain.AlarmWidgetInteractor
import ru.bravania.sdk.alarmwidget.domain.model.DayItem
import ru.bravania.sdk.settings.domain.SettingsInteractor
import ru.bravania.sdk.settings.domain.model.Alarm
import ru.bravania.sdk.settings.domain.model.DayOfWeek

private const val TAG = "AlarmUpdaterSettings"

// Emits the last alarm list received once the alarms stream completes.
internal fun SettingsInteractor.getAlarmsSingle(deviceId: Long) : Single<List<Alarm>> =
    Single.create { emitter ->
        var alarmList: List<Alarm>? = null
        // Handing the inner subscription to the emitter means disposing the Single also cancels
        // the alarms stream. If that stream completes without emitting any list, alarmList stays
        // null and the Single never succeeds.
        emitter.setDisposable(
            this.getAlarms(deviceId = deviceId)
                .doOnNext { alarmList = it }
                .doOnComplete { alarmList?.let(emitter::onSuccess) }
                .doOnError { emitter.onError(it) }
                .subscribe()
        )
    }

/**
 * Needs an item at each of the seven INDEX_ positions, or indexing throws. The output is always in
 * Monday-to-Sunday order, so if only the Monday and Friday items are checked the result is
 * [MONDAY, FRIDAY].
 */
internal fun List<DayItem>.mapToDomain() : List<DayOfWeek> =
    ArrayList<DayOfWeek>().apply {
        if (this@mapToDomain[INDEX_MONDAY].checked) add(DayOfWeek.MONDAY)
        if (this@mapToDomain[INDEX_TUESDAY].checked) add(DayOfWeek.TUESDAY)
        if (this@mapToDomain[INDEX_WEDNESDAY].checked) add(DayOfWeek.WEDNESDAY)
        if (this@mapToDomain[INDEX_THURSDAY].checked) add(DayOfWeek.THURSDAY)
        if (this@mapToDomain[INDEX_FRIDAY].checked) add(DayOfWeek.FRIDAY)
        if (this@mapToDomain[INDEX_SATURDAY].checked) add(DayOfWeek.SATURDAY)
        if (this@mapToDomain[INDEX_SUNDAY].checked) add(DayOfWeek.SUNDAY)
    }

class AlarmUpdaterSettings(
    private val alarmWidgetInteractor: AlarmWidgetInteractor,
    private val settingsInteractor: SettingsInteractor
) : AlarmUpdater {

    /**
     * Context values are matched to alarms by list position, and a null from a getter keeps the
     * alarm's current value. For example, an alarm at 06:30 with hour 7 and a null minute at its
     * index becomes 07:30.
     */
    override fun applyChanges(deviceId: Long): Completable =
        settingsInteractor.getAlarmsSingle(deviceId)
            .flatMap { alarms ->
                alarmWidgetInteractor.getAlarmV3Context().map { alarms to it }
            }
            .flatMapCompletable { (alarms, context) ->
                val newAlarms = alarms.mapIndexed { index, alarm ->
                    val currentTime = alarm.getLocalTime()
                    val newTime = LocalTime(
                        hours = context.getHour(index) ?: currentTime.hour,
                        minutes = context.getMinute(index) ?: currentTime.minute
                    )
                    alarm.copy(
                        time = newTime.getRemoteTime(),
                        daysOfWeek = context.getDays(index)?.mapToDomain() ?: alarm.daysOfWeek,
                        enabled = context.getEnabled(index) ?: alarm.enabled
                    )
                }

                // dropNewValues runs only after setAlarms completes, so the pending values stay in
                // the context if the write fails.
                return@flatMapCompletable settingsInteractor.setAlarms(deviceId, newAlarms)
                    .doOnComplete { context.dropNewValues() }
            }
            .doOnSubscribe { SLog.v(TAG, "[applyChanges] deviceId: %s", deviceId) }
            .doOnComplete { SLog.v(TAG, "[applyChanges] completed") }
            .doOnError { SLog.e(TAG, "[applyChanges] failed: %s", it) }

    override fun addAlarm(
        deviceId: Long,
        hours: String,
        minutes: String,
        days: List<DayItem>
    ): Completable =
        settingsInteractor.getAlarmsSingle(deviceId)
            .flatMapCompletable {
                // The new alarm goes at the end of the existing list and always starts disabled.
                settingsInteractor.setAlarms(
                    deviceId = deviceId,
                    alarms = it + Alarm(
                        time = LocalTime(hours, minutes).getRemoteTime(),
                        daysOfWeek = days.mapToDomain(),
                        enabled = false
                    )
                )
            }
            .doOnSubscribe {
                SLog.v(
                    TAG,
                    "[addAlarm] deviceId: %s, hours: %s, minutes: %s, days: %s",
                    deviceId,
                    hours,
                    minutes,
                    days
                )
            }
            .doOnComplete { SLog.v(TAG, "[addAlarm] completed") }
            .doOnError { SLog.v(TAG, "[addAlarm] failed: %s", it) }

    /**
     * Removes every alarm whose local time equals the given hours and minutes, so duplicate times
     * are all removed. If nothing matches, the unchanged list is still written back.
     */
    override fun deleteAlarm(
        deviceId: Long,
        hours: String,
        minutes: String
    ): Completable =
        settingsInteractor.getAlarmsSingle(deviceId)
            .map { alarms ->
                alarms.filterNot { it.getLocalTime() == LocalTime(hours, minutes) }
            }
            .flatMapCompletable {
                settingsInteractor.setAlarms(deviceId, it)
            }
            .doOnSubscribe {
                SLog.v(TAG, "[deleteAlarm] deviceId: %s, hours: %s, minutes: %s", deviceId, hours, minutes)
            }
            .doOnComplete { SLog.v(TAG, "[deleteAlarm] completed") }
            .doOnError { SLog.v(TAG, "[deleteAlarm] failed: %s", it) }
}
