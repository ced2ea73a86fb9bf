/*
 * Logs a getPushConfig failure as an error, with the captured deviceId in brackets.
 */
package ru.bravania.sdk.settings.domain

import ru.bravania.lib.log.SLog

internal class GetPushConfigErrorLogger(private val deviceId: Long) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        SLog.e("SettingsInteractor", "[getPushConfig] failed[%s]: %s", deviceId, e)
    }
}
