package ru.bravania.alarmwidget.xmlsettings

import io.reactivex.Completable
import ru.bravania.alarmwidget.common.AlarmUpdater
import ru.bravania.alarmwidget.common.exception.UnsupportedAlarmWidgetOperationException
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.alarmwidget.domain.AlarmWidgetInteractor
import ru.bravania.sdk.alarmwidget.domain.model.DayItem
import ru.bravania.sdk.xmlsettings.domain.XmlSettingsInteractor

private const val TAG = "AlarmUpdaterXmlSettings"

/**
 * Implements AlarmUpdater on top of XML settings: only applyChanges does work, while adding or
 * deleting single alarms is rejected.
 */
internal class AlarmUpdaterXmlSettings(
    private val alarmWidgetInteractor: AlarmWidgetInteractor,
    private val xmlSettingsInteractor: XmlSettingsInteractor
) : AlarmUpdater {

    override fun applyChanges(deviceId: Long): Completable {
        // The save runs inside flatMapCompletable, so nothing is read or written until the caller
        // subscribes. The pending values are dropped only after the save completes, so after a
        // failed save they stay in the context for a later retry.
        return alarmWidgetInteractor
            .getAlarmV6Context()
            .flatMapCompletable { context ->
                xmlSettingsInteractor
                    .saveVariables(deviceId, context.values.mapToTyped())
                    .doOnComplete { context.dropNewValues() }
            }
            .doOnSubscribe { SLog.v(TAG, "[applyChanges] deviceId: %s", deviceId) }
            .doOnComplete { SLog.v(TAG, "[applyChanges] completed") }
            .doOnError { SLog.e(TAG, "[applyChanges] failed: %s", it) }
    }

    override fun addAlarm(
        deviceId: Long,
        hours: String,
        minutes: String,
        days: List<DayItem>
    ): Completable {
        // This fails at once with UnsupportedAlarmWidgetOperationException and never touches
        // either interactor, so callers must handle that error.
        return Completable.error(UnsupportedAlarmWidgetOperationException())
    }

    override fun deleteAlarm(deviceId: Long, hours: String, minutes: String): Completable {
        return Completable.error(UnsupportedAlarmWidgetOperationException())
    }

}

// Unsigned values (UByte / UShort / UInt) are passed on as Int
private fun Map<String, Any>.mapToTyped() = toMutableMap().also { map ->
    forEach {
        // The loop reads the receiver and writes into its copy, so the source map is not changed.
        // For example, UByte 200 becomes "200" and then Int 200.
        map[it.key] = when (val value = it.value) {
            is UByte, is UShort, is UInt -> value.toString().toInt()
            else -> value
        }
    }
}
