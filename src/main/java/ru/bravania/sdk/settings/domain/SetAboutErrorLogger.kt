/*
 * Logs a setAbout failure together with the deviceId captured at construction; for example,
 * deviceId 42 gives failed[42]: followed by the Throwable.
 */
package ru.bravania.sdk.settings.domain

import ru.bravania.lib.log.SLog

internal class SetAboutErrorLogger(private val deviceId: Long) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        SLog.e("SettingsInteractor", "[setAbout] failed[%s]: %s", deviceId, e)
    }
}
