/*
 * Logs at debug level that the remote variables have loaded, with the device id (which may be
 * null) and the variables.
 */
package ru.bravania.sdk.xmlsettings.domain

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.model.device.Variables

internal class RemoteVariablesLogger(
        private val deviceId: Long?
) : (Variables) -> Unit {

    override fun invoke(variables: Variables) {
        SLog.d("XmlSettingsInteractor", "[loadVariablesRemote] completed; deviceId: %s, variables: %s", deviceId, variables)
    }
}
