/*
 * Logs the deviceId and SpeedLimit given to setSpeedAboveAvg, printing the limit as speed. Both
 * values are fixed at construction and the Disposable argument is ignored, so one instance logs
 * the same pair on every call.
 */
package ru.bravania.sdk.settings.domain

import io.reactivex.disposables.Disposable

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.settings.domain.model.SpeedLimit

internal class SetSpeedAboveAvgStartLogger(private val deviceId: Long,
                                           private val limits: SpeedLimit) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        SLog.d("SettingsInteractor", "[setSpeedAboveAvg] deviceId: %s, speed: %s", deviceId, limits)
    }
}
