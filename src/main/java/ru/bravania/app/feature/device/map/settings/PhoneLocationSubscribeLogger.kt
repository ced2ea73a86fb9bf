/*
 * Subscribe callback that logs, at verbose level, the phone-location value about to be set; the
 * Disposable it receives goes unused.
 */
package ru.bravania.app.feature.device.map.settings

import io.reactivex.disposables.Disposable

import ru.bravania.lib.log.SLog

internal class PhoneLocationSubscribeLogger(private val phoneLocationEnabled: Boolean) :
    (Disposable) -> Unit {

    override fun invoke(disposable: Disposable) {
        SLog.v("MapSettingsViewModel", "[phoneLocationCallback] set phoneLocation = %s", phoneLocationEnabled)
    }
}
