/*
 * Logs the slnet PushConfig returned after a successful push config update at debug level, with
 * the device ID.
 */
package ru.bravania.sdk.settings.data

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.model.device.PushConfig as SlnetPushConfig

internal class SetPushConfigSuccessLog(private val deviceId: Long) :
    (SlnetPushConfig) -> Unit {
    override fun invoke(config: SlnetPushConfig) {
        SLog.d("SettingsRepository", "[setPushConfig] succeed[%s]: %s", deviceId, config)
    }
}
