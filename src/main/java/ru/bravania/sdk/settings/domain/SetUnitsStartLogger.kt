/*
 * Logs the deviceId and UnitsData given to setUnits. Both values are captured at construction and
 * the Disposable is never read, so one instance logs the same pair on every call.
 */
package ru.bravania.sdk.settings.domain

import io.reactivex.disposables.Disposable

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.settings.domain.model.UnitsData

internal class SetUnitsStartLogger(private val deviceId: Long,
                                   private val units: UnitsData) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        SLog.d("SettingsInteractor", "[setUnits] deviceId: %s, units: %s", deviceId, units)
    }
}
