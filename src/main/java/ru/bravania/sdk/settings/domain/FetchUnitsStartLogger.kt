/*
 * Logs that fetchUnits is starting for the constructor's deviceId and does not use the Disposable
 * argument.
 */
package ru.bravania.sdk.settings.domain

import io.reactivex.disposables.Disposable
import ru.bravania.lib.log.SLog

internal class FetchUnitsStartLogger(private val deviceId: Long) : (Disposable) -> Unit {

    override fun invoke(d: Disposable) {
        SLog.d("SettingsInteractor", "[fetchUnits] deviceId: %s", deviceId)
    }
}
