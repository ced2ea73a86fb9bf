/*
 * Takes a Disposable, ignores it, and logs the device id at verbose level under the fetchSettings
 * tag, so it fits an Rx subscribe hook.
 */
package ru.bravania.sdk.settings.data

import io.reactivex.disposables.Disposable
import ru.bravania.lib.log.SLog

class FetchSettingsSubscribeLog(
        private val deviceId: Long
) : (Disposable) -> Unit {

    override fun invoke(disposable: Disposable) {
        SLog.v("SettingsRepository", "[fetchSettings] deviceId: %s", deviceId)
    }
}
