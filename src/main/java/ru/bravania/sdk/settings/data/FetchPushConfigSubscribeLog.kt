/*
 * Takes a Disposable, ignores it, and logs the device id at verbose level under the fetchPushCfg
 * tag, so it fits an Rx subscribe hook.
 */
package ru.bravania.sdk.settings.data

import io.reactivex.disposables.Disposable
import ru.bravania.lib.log.SLog

class FetchPushConfigSubscribeLog(
        private val deviceId: Long
) : (Disposable) -> Unit {

    override fun invoke(disposable: Disposable) {
        SLog.v("SettingsRepository", "[fetchPushCfg] deviceId: %s", deviceId)
    }
}
