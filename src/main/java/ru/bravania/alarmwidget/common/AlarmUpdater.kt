/*
 * Writes alarm changes to the device with the given id; each operation reports completion or
 * failure through its Completable.
 */
package ru.bravania.alarmwidget.common

import io.reactivex.Completable
import ru.bravania.sdk.alarmwidget.domain.model.DayItem

/**
 * Writes alarm changes to a device.
 */
interface AlarmUpdater {

    fun applyChanges(deviceId: Long): Completable

    fun addAlarm(deviceId: Long, hours: String, minutes: String, days: List<DayItem>): Completable

    /**
     * The alarm to delete is named by its hour and minute strings, not by a position.
     */
    fun deleteAlarm(deviceId: Long, hours: String, minutes: String): Completable
}
