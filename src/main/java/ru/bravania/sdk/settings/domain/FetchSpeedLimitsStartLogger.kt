/*
 * Logs that fetchSpeedLimits is starting for the captured deviceId and ignores the Disposable it
 * receives.
 */
package ru.bravania.sdk.settings.domain

import io.reactivex.disposables.Disposable
import ru.bravania.lib.log.SLog

internal class FetchSpeedLimitsStartLogger(private val deviceId: Long) : (Disposable) -> Unit {

    override fun invoke(d: Disposable) {
        SLog.d("SettingsInteractor", "[fetchSpeedLimits] deviceId: %s", deviceId)
    }
}
