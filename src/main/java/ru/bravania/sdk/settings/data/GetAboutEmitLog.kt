/*
 * Logs each Settings value it receives at debug level, together with the device id fixed at
 * construction, under the getAbout tag.
 */
package ru.bravania.sdk.settings.data

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.model.device.Settings

class GetAboutEmitLog(
        private val deviceId: Long
) : (Settings) -> Unit {

    override fun invoke(settings: Settings) {
        SLog.d("SettingsRepository", "[getAbout] emitted[%s]: %s", deviceId, settings)
    }
}
