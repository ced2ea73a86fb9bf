/*
 * Logs the deviceId and SpeedLimit given to setOverSpeed. Both values are captured at construction
 * and the Disposable argument is ignored, so one instance logs the same pair on every call.
 */
package ru.bravania.sdk.settings.domain

import io.reactivex.disposables.Disposable

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.settings.domain.model.SpeedLimit

internal class SetOverSpeedStartLogger(private val deviceId: Long,
                                       private val limits: SpeedLimit) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        SLog.d("SettingsInteractor", "[setOverSpeed] deviceId: %s, speed: %s", deviceId, limits)
    }
}
