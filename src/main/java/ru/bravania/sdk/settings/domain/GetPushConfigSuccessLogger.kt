/*
 * Logs a received PushConfig at debug level for the captured deviceId; the message says "emitted"
 * rather than "succeed".
 */
package ru.bravania.sdk.settings.domain

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.settings.domain.model.PushConfig

internal class GetPushConfigSuccessLogger(private val deviceId: Long) : (PushConfig) -> Unit {

    override fun invoke(config: PushConfig) {
        SLog.d("SettingsInteractor", "[getPushConfig] emitted[%s]: %s", deviceId, config)
    }
}
