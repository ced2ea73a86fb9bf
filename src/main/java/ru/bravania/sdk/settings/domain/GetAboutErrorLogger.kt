/*
 * Logs a getAbout failure as an error, tagged with the deviceId given at construction.
 */
package ru.bravania.sdk.settings.domain

import ru.bravania.lib.log.SLog

internal class GetAboutErrorLogger(private val deviceId: Long) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        SLog.e("SettingsInteractor", "[getAbout] failed[%s]: %s", deviceId, e)
    }
}
