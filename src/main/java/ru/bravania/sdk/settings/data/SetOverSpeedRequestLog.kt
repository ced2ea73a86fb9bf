/*
 * Logs an over-speed update request at debug level, with the device ID and speed value; the
 * Disposable is unused.
 */
package ru.bravania.sdk.settings.data

import io.reactivex.disposables.Disposable
import ru.bravania.lib.log.SLog

internal class SetOverSpeedRequestLog(private val deviceId: Long, private val speed: Int) :
    (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        SLog.d("SettingsRepository", "[setOverSpeed] speed[%s]: %s", deviceId, speed)
    }
}
