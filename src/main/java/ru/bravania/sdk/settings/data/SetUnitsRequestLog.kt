/*
 * Logs a units update request at debug level, with the device ID and the slnet Units value; the
 * Disposable is unused.
 */
package ru.bravania.sdk.settings.data

import io.reactivex.disposables.Disposable
import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.model.device.Units as SlnetUnits

internal class SetUnitsRequestLog(private val deviceId: Long, private val slnetUnits: SlnetUnits) :
    (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        SLog.d("SettingsRepository", "[setUnits] units[%s]: %s", deviceId, slnetUnits)
    }
}
