/*
 * Logs each emitted list of Autostart at debug level, together with the device id fixed at
 * construction, under the getAutostarts tag.
 */
package ru.bravania.sdk.settings.data

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.settings.domain.model.Autostart

class GetAutostartsEmitLog(
        private val deviceId: Long
) : (List<Autostart>) -> Unit{

    override fun invoke(list: List<Autostart>) {
        SLog.d("SettingsRepository", "[getAutostarts] emitted[%s]: %s", deviceId, list)
    }
}
