/*
 * Logs a getAutostarts failure as an error, with the deviceId in brackets before the throwable.
 */
package ru.bravania.sdk.settings.domain

import ru.bravania.lib.log.SLog

internal class GetAutostartsErrorLogger(private val deviceId: Long) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        SLog.e("SettingsInteractor", "[getAutostarts] failed[%s]: %s", deviceId, e)
    }
}
