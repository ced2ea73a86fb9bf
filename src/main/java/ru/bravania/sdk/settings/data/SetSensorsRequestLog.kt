/*
 * Logs a sensor update request at debug level, with the device ID and sensor list; the received
 * Disposable is unused.
 */
package ru.bravania.sdk.settings.data

import io.reactivex.disposables.Disposable
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.settings.domain.model.Sensor

internal class SetSensorsRequestLog(private val deviceId: Long, private val sensors: List<Sensor>) :
    (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        SLog.d("SettingsRepository", "[setSensors] sensors[%s]: %s", deviceId, sensors)
    }
}
