@file:JvmName("AlarmUpdaterSettingsKt")

package ru.bravania.alarmwidget.settings

import io.reactivex.Single
import ru.bravania.sdk.alarmwidget.domain.model.DayItem
import ru.bravania.sdk.settings.domain.SettingsInteractor
import ru.bravania.sdk.settings.domain.model.Alarm
import ru.bravania.sdk.settings.domain.model.DayOfWeek

internal const val TAG = "AlarmUpdaterSettings"

// Emits the last alarm list received once the alarms stream completes.
internal fun SettingsInteractor.getAlarmsSingle(deviceId: Long) : Single<List<Alarm>> =
    Single.create { emitter ->
        var alarmList: List<Alarm>? = null
        emitter.setDisposable(
            this.getAlarms(deviceId = deviceId)
                .doOnNext { alarmList = it }
                .doOnComplete { alarmList?.let(emitter::onSuccess) }
                .doOnError { emitter.onError(it) }
                .subscribe()
        )
    }

/**
 * Expects at least seven items, Monday first through Sunday at index 6. Fewer throws
 * IndexOutOfBoundsException, and extra items are ignored.
 */
internal fun List<DayItem>.mapToDomain() : List<DayOfWeek> =
    ArrayList<DayOfWeek>().apply {
        if (this@mapToDomain[0].checked) add(DayOfWeek.MONDAY)
        if (this@mapToDomain[1].checked) add(DayOfWeek.TUESDAY)
        if (this@mapToDomain[2].checked) add(DayOfWeek.WEDNESDAY)
        if (this@mapToDomain[3].checked) add(DayOfWeek.THURSDAY)
        if (this@mapToDomain[4].checked) add(DayOfWeek.FRIDAY)
        if (this@mapToDomain[5].checked) add(DayOfWeek.SATURDAY)
        if (this@mapToDomain[6].checked) add(DayOfWeek.SUNDAY)
    }
