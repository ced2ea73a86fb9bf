/*
 * Logs an autostart update request at debug level, with the device ID and autostart list; the
 * received Disposable is unused.
 */
package ru.bravania.sdk.settings.data

import io.reactivex.disposables.Disposable
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.settings.domain.model.Autostart

internal class SetAutostartsRequestLog(private val deviceId: Long, private val autostarts: List<Autostart>) :
    (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        SLog.d("SettingsRepository", "[setAutostarts] autostarts[%s]: %s", deviceId, autostarts)
    }
}
