/*
 * Logs a failed variables save as an error, with the device id and the throwable.
 */
package ru.bravania.sdk.xmlsettings.domain

import ru.bravania.lib.log.SLog

internal class SaveVariablesFailureLogger(
        private val deviceId: Long
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        SLog.e("XmlSettingsInteractor", "[saveVariables] failed[%s]: %s", deviceId, e)
    }
}
