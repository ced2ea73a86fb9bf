/*
 * Logs a successful remote push-config response at debug level, including the received
 * configuration.
 */
package ru.bravania.sdk.settings.data

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.model.device.PushConfig

internal object PushCfgRemoteSuccessLogger : (PushConfig) -> Unit {
    override fun invoke(config: PushConfig) {
        SLog.d("SettingsRepository", "[getPushCfgRemote] succeed: %s", config)
    }
}
