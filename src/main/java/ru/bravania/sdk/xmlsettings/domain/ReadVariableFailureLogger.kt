/*
 * Logs a failed variable read as an error, with the device id and the throwable in the message.
 */
package ru.bravania.sdk.xmlsettings.domain

import ru.bravania.lib.log.SLog

internal class ReadVariableFailureLogger(
        private val deviceId: Long
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        SLog.e("XmlSettingsInteractor", "[readVariable] failed[%s]: %s", deviceId, e)
    }
}
