/*
 * Logs an autostart list under the "filtered" label with the captured deviceId, separately from
 * the emitted-list logger.
 */
package ru.bravania.sdk.settings.domain

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.settings.domain.model.Autostart

internal class GetAutostartsFilteredLogger(private val deviceId: Long) : (List<Autostart>) -> Unit {

    override fun invoke(list: List<Autostart>) {
        SLog.d("SettingsInteractor", "[getAutostarts] filtered[%s]: %s", deviceId, list)
    }
}
