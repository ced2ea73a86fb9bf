/*
 * Logs a successful remote settings response at debug level, including the received settings.
 */
package ru.bravania.sdk.settings.data

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.model.device.Settings

internal object SettingsRemoteSuccessLogger : (Settings) -> Unit {
    override fun invoke(settings: Settings) {
        SLog.d("SettingsRepository", "[getSettingsRemote] succeed: %s", settings)
    }
}
