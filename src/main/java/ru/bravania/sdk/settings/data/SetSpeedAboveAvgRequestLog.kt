/*
 * Logs a speed-above-average update request at debug level, with the device ID and speed; the
 * Disposable is unused.
 */
package ru.bravania.sdk.settings.data

import io.reactivex.disposables.Disposable
import ru.bravania.lib.log.SLog

internal class SetSpeedAboveAvgRequestLog(private val deviceId: Long, private val speed: Int) :
    (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        SLog.d("SettingsRepository", "[setSpeedAboveAvg] speed[%s]: %s", deviceId, speed)
    }
}
