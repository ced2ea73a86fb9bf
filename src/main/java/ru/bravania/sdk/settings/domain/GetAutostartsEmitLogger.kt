/*
 * Logs an emitted autostart list with the captured deviceId, under an "emitted" label that sets it
 * apart from the "filtered" log.
 */
package ru.bravania.sdk.settings.domain

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.settings.domain.model.Autostart

internal class GetAutostartsEmitLogger(private val deviceId: Long) : (List<Autostart>) -> Unit {

    override fun invoke(list: List<Autostart>) {
        SLog.d("SettingsInteractor", "[getAutostarts] emitted[%s]: %s", deviceId, list)
    }
}
