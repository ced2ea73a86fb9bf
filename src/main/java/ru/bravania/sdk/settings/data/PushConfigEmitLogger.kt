/*
 * Logs each push configuration emitted for a device at debug level, tagged with the device id it
 * was built with.
 */
package ru.bravania.sdk.settings.data

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.model.device.PushConfig

internal class PushConfigEmitLogger(private val deviceId: Long) : (PushConfig) -> Unit {

    override fun invoke(config: PushConfig) {
        SLog.d("SettingsRepository", "[getPushConfig] emitted[%s]: %s", deviceId, config)
    }
}
