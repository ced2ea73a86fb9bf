/*
 * Logs a getSensors failure as an error, with the captured deviceId in brackets.
 */
package ru.bravania.sdk.settings.domain

import ru.bravania.lib.log.SLog

internal class GetSensorsErrorLogger(private val deviceId: Long) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        SLog.e("SettingsInteractor", "[getSensors] failed[%s]: %s", deviceId, e)
    }
}
