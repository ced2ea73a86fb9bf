/*
 * Logs an alarm update request at debug level, with the device ID and alarm list; the received
 * Disposable is unused.
 */
package ru.bravania.sdk.settings.data

import io.reactivex.disposables.Disposable
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.settings.domain.model.Alarm

internal class SetAlarmsRequestLog(private val deviceId: Long, private val alarms: List<Alarm>) :
    (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        SLog.d("SettingsRepository", "[setAlarms] alarms[%s]: %s", deviceId, alarms)
    }
}
