/*
 * Logs that getUnits is starting for the captured deviceId and does not use the received
 * Disposable.
 */
package ru.bravania.sdk.settings.domain

import io.reactivex.disposables.Disposable
import ru.bravania.lib.log.SLog

internal class GetUnitsStartLogger(private val deviceId: Long) : (Disposable) -> Unit {

    override fun invoke(d: Disposable) {
        SLog.d("SettingsInteractor", "[getUnits] deviceId: %s", deviceId)
    }
}
