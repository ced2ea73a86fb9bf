/*
 * Logs a push config update request at debug level, with the device ID and the domain PushConfig;
 * the Disposable is unused.
 */
package ru.bravania.sdk.settings.data

import io.reactivex.disposables.Disposable
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.settings.domain.model.PushConfig

internal class SetPushConfigRequestLog(private val deviceId: Long, private val config: PushConfig) :
    (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        SLog.d("SettingsRepository", "[setPushConfig] config[%s]: %s", deviceId, config)
    }
}
