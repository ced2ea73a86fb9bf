/*
 * Logs that getSpeedLimits is starting for the captured deviceId and ignores the Disposable
 * argument.
 */
package ru.bravania.sdk.settings.domain

import io.reactivex.disposables.Disposable
import ru.bravania.lib.log.SLog

internal class GetSpeedLimitsStartLogger(private val deviceId: Long) : (Disposable) -> Unit {

    override fun invoke(d: Disposable) {
        SLog.d("SettingsInteractor", "[getSpeedLimits] deviceId: %s", deviceId)
    }
}
